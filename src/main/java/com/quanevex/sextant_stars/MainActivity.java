/*
 * Hosts the app's single screen and prepares shared static state on creation. It loads resource
 * strings into statics, loads the star catalog and passes the current date to the native catalog
 * call. It then restores saved preferences into static holders, starts sounds, and places the base
 * fragment. If coarse location is already granted, it seeds the assumed position from the last
 * network fix. It sets up billing only for users who have not paid. Menu choices swap overlay
 * fragments into the main container or slide settings into a second container. Lifecycle calls are
 * forwarded to SoundEffects, and the brightness cutoff is saved on stop and destroy.
 */
package com.quanevex.sextant_stars;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.funclibs.AstroTimeFormatUtils;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.elements.starcatalog.StarsCatalogLoader;
import com.quanevex.inappbilling.MyBillingImpl;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.data.TagGroups;
import com.quanevex.sextant_stars.fragments.base.BaseFragment;
import com.quanevex.sextant_stars.fragments.dials_overlay.DialsFragment;
import com.quanevex.sextant_stars.fragments.lookat_overlay.LookatFragment;
import com.quanevex.sextant_stars.fragments.preferences.SettingsFragment;
import com.quanevex.sextant_stars.fragments.rote.RoteFragment;
import com.quanevex.sextant_stars.fragments.sky.renderers.MilkyWayRenderer;

import java.util.Date;

public class MainActivity extends AppCompatActivity implements
		MyBillingImpl.PremiumStatusListener {
	static final String TAG = "nbr";
	/**
	 * Cached Resources, assigned inside the first call in onCreate; the menu and dialog methods
	 * read it, so they depend on onCreate having run.
	 */
	Resources r;

	MyBillingImpl billingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/* WE MUST CALL INIT FOR DATA ASSIGNMENT TO COMMENCE */
		Utils.initWithResources(r = getResources());
		// r was assigned within the argument of the previous call, so it is already set here.
		MilkyWayRenderer.centerLabel = r.getString(R.string.galactic_center_abb);
		RoteManager.loadResourceStrings(r);
		StarsCatalogLoader.load(this);
		// Runs after StarsCatalogLoader.load, passing the current date as converted by
		// AstroTimeFormatUtils.j2000.
		Jni.pnReduceCatalog(AstroTimeFormatUtils.j2000(new Date()));

		setContentView(R.layout.activity_main);
		// fade in the content view
		ObjectAnimator objAnim = ObjectAnimator.ofFloat(findViewById(android.R.id.content), "alpha", 0f, 1.0f);
		// The content view fades from alpha 0 to 1 over 2000 ms.
		objAnim.setDuration(2000);
		objAnim.start();

		/* RETRIEVE OR INITIALIZE PREFERENCES */
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A first run with no saved value gets star mode 0; the constellation mode is not saved
		// and is reset to 0 on every creation.
		int savedStars = sharedPreferences.getInt("stars_inventory", 0);
		TagGroups.setTaggedStarsMode(savedStars);
		TagGroups.setTaggedConstellationsMode(0);
		// Defaults to 300 when unsaved; saveBrightnessCutoff writes the current value back under
		// the same key on stop and destroy.
		int savedCutoff = sharedPreferences.getInt("brightness_cutoff", 300);
		StarsCatalog.setMag100cutoff(savedCutoff);

		// onResume calls SoundEffects.onResume, which initializes the pool again after onPause
		// released it.
		SoundEffects.init(this);

		/* PRESENT THE BASE FRAGMENT TO HOST CAMERA OVERLAY FRAGMENTS AND PREFERENCES */
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, new BaseFragment())
				.commit();


		// Acquire a reference to the system Location Manager
		LocationManager locationManager = (LocationManager)
				this.getSystemService(Context.LOCATION_SERVICE);
		// This only checks whether permission was already granted and never requests it. Without
		// permission, or when there is no last network fix, AssumedPosition is left unchanged.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "coarse location permission ok");
			// use the last known network location, if any
			Location lastKnown = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (lastKnown != null) {
				AssumedPosition.syncUserLat(lastKnown);
			}
		} else {
			Log.d(TAG, "coarse location permission denied");
		}

		/* Billing stuff */
		// check to see if premium payment already processed
		boolean premium = sharedPreferences.getBoolean("premium_paid", false);
		// setPremium also writes the flag back and invalidates the menu, so
		// NightSkyGlobals.isPremium is set before the billing check below.
		setPremium(premium);

		// billingManager stays null for premium users, which is why onDestroy and the upgrade
		// dialog check it before use.
		if (!NightSkyGlobals.isPremium) {
			billingManager = new MyBillingImpl(this, this);
		}

		/* set the rendering behavior toggles that don't come from a class with menu */
		NightSkyGlobals.retrieveSaved(sharedPreferences);

		// The saved preference means "sound on" and defaults to true, so muting is its negation.
		SoundEffects.setMuted(!sharedPreferences.getBoolean("sound", true));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu chosen depends on NightSkyGlobals.isPremium. setPremium calls
		// supportInvalidateOptionsMenu so this runs again, and the premium subtitle and menu
		// appear after a purchase.
		setTitle(r.getString(R.string.app_name));
		if (NightSkyGlobals.isPremium) {
			getSupportActionBar().setSubtitle(r.getString(R.string.premium));
			getMenuInflater().inflate(R.menu.main_premium, menu);
		} else {
			getMenuInflater().inflate(R.menu.main, menu);
		}

		return true;
	}

	@Override
	public void onStop() {
		// The cutoff is saved before the superclass stop, then the sound pool is released.
		saveBrightnessCutoff();
		super.onStop();
		SoundEffects.onStop();
		Log.d(TAG, "MainActivity.onStop");
	}

	@Override
	public void onResume() {
		super.onResume();
		SoundEffects.onResume(this);
		Log.d(TAG, "MainActivity.onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		SoundEffects.onPause();
		Log.d(TAG, "MainActivity.onPause");
	}

	@Override
	public void onDestroy() {
		// The cutoff is saved again here, and billing is shut down only when it was created in
		// onCreate.
		saveBrightnessCutoff();
		if (billingManager != null) {
			billingManager.onDestroy();
		}
		Log.d(TAG, "MainActivity.onDestroy");
		super.onDestroy();
	}

	public void openAbout() {
		AlertDialog.Builder bldBuilder = new AlertDialog.Builder(this);
		bldBuilder.setTitle("About");
		bldBuilder.setMessage("Version 2.1 (build 63210621)\n\n© 2021 Example Studio" +
				"\n\ncontact@studio.example");
		bldBuilder.setPositiveButton(r.getString(R.string.btn_ok), null);
		AlertDialog alert = bldBuilder.create();
		alert.show();
	}
	/**
	 * Settings use their own container, prefs_container, so the overlay in fragment_container
	 * stays underneath. The transaction goes on the back stack, and setFillAfter keeps the
	 * container at the slide animation's end position.
	 */
	private void openSettings() {
		Log.d(TAG, "openSettings");
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.prefs_container, new SettingsFragment());
		transaction.addToBackStack(null);
		transaction.commit();
		/* show the settings over the base fragment */
		findViewById(R.id.prefs_container).setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.view_slide_in_left);
		animation.setFillAfter(true);
		findViewById(R.id.prefs_container).startAnimation(animation);
	}
	/**
	 * This only clears the animation and hides the container; it does not change the fragment back
	 * stack.
	 */
	public void closeSettings() {
		Log.d(TAG, "close settings");
		findViewById(R.id.prefs_container).clearAnimation();
		findViewById(R.id.prefs_container).setVisibility(View.INVISIBLE);
	}
	/**
	 * Each overlay replaces the current fragment in fragment_container and is pushed on the back
	 * stack, so popping returns to the previous one, ending at BaseFragment.
	 */
	private void overlay(Fragment overlayFrag) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		// Replace whatever is in the fragment_container view with this fragment,
		// and add the transaction to the back stack so the user can navigate back
		transaction.replace(R.id.fragment_container, overlayFrag);
		transaction.addToBackStack(null);

		// Commit the transaction
		transaction.commit();
	}

	@Override
	public void setPremium(boolean isPremium) {
		// commit writes synchronously, so the flag is stored before the menu is rebuilt.
		NightSkyGlobals.isPremium = isPremium;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = sharedPref.edit();
		ed.putBoolean("premium_paid", isPremium);
		ed.commit();
		this.supportInvalidateOptionsMenu(); // redraws the menu
	}

	public void openUpgrade() {
		AlertDialog.Builder bldBuilder = new AlertDialog.Builder(this);
		bldBuilder.setTitle(r.getString(R.string.premium_upgrade));
		bldBuilder.setMessage(r.getString(R.string.upgrade_stars));
		bldBuilder.setPositiveButton(r.getString(R.string.btn_proceed),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// For premium users billingManager is null, so Proceed does nothing.
						if (billingManager != null) {
							billingManager.launchPurchaseFlow();
						}
					}
				});
		bldBuilder.setNegativeButton(r.getString(R.string.btn_cancel), null);
		AlertDialog alert = bldBuilder.create();
		alert.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) { // "home" means "back"
			// Pops the most recent overlay or settings transaction.
			getFragmentManager().popBackStack();
			return true;
		} else if (itemId == R.id.action_settings) {
			openSettings();
			return true;
		} else if (itemId == R.id.action_about) {
			openAbout();
			return true;
		} else if (itemId == R.id.action_lookat) {
			overlay(new LookatFragment());
			return true;
		} else if (itemId == R.id.action_dials) {
			overlay(new DialsFragment());
			return true;
		} else if (itemId == R.id.action_rote) {
			overlay(new RoteFragment());
			return true;
		} else if (itemId == R.id.action_upgrade) {
			openUpgrade();
			return true;
		} else {
			// Ids not handled here go to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Persists the catalog's current magnitude cutoff so that onCreate can restore it on the next
	 * launch.
	 */
	private void saveBrightnessCutoff() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor ed = sharedPref.edit();
		ed.putInt("brightness_cutoff", StarsCatalog.getMag100cutoff());
		ed.commit();
	}
}
