/*
 * Fragment with three rotary dials, for month, local time and latitude, plus their labels. Turning
 * a dial either sets a DialsEasing target or writes FrameRealTime or AssumedPosition directly,
 * depending on the dial-easing setting. Static listeners installed in setup refresh the labels
 * when those values change. syncDials pushes the current values back to the dial angles, both at
 * setup and after a device sync. While the view exists, the crosshair is disabled and the action
 * bar shows up navigation.
 */
package com.quanevex.sextant_stars.fragments.dials_overlay;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.quanevex.android.RotaryDialWidget;
import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.SoundEffects;
import com.quanevex.sextant_stars.fragments.sky.renderers.CrosshairRenderer;

import java.util.Locale;

public class DialsFragment extends Fragment {

    /**
     * Bound in setup and null until onCreateView runs.
     */
    private RotaryDialWidget monthDial, latitudeDial, localTimeDial;
    private TextView latLabel, monthLabel, timeLabel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance returns here and skips the options-menu and up-button setup below.
        if (savedInstanceState != null) {
            return;
        }
        setHasOptionsMenu(true );
        Log.d("nbr", "DialsFragment onCreate");
        // The cast requires the host to be MainActivity, and any other activity throws
        // ClassCastException.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Re-enables the crosshair that onCreateView disabled, and drops the listeners that setup
        // set, so they no longer hold this fragment's labels.
        CrosshairRenderer.enabled = true;
        FrameRealTime.dialWidgets = null;
        AssumedPosition.widgetListener = null;
        // getActivity can be null once the fragment is detached, which is why it is checked.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(false);
        }
        super.onDestroyView();
    }

    /**
     * Clears the menu before re-inflating the dials menu into it.
     * @param menu  menu
     * @param menuInflater menu inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.dials, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Syncs date, time and latitude to the device when the sync item is selected.
     * @param item The selected menu item.
     * @return always true.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Date and time are synced unconditionally. Latitude is synced only when coarse location
        // permission is granted.
        if (item.getItemId() == R.id.latdatetime_sync) {
            FrameRealTime.syncUserDateTime();
            MainActivity mainActivity = (MainActivity) getActivity();
            LocationManager lm = (LocationManager)
                    mainActivity.getSystemService(Context.LOCATION_SERVICE);
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // This returns null when there is no cached network fix. The null is still passed
                // to syncUserLat, and the toast below chooses its message by it.
                Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                AssumedPosition.syncUserLat(location);
                // The model values changed without the dials turning, so the dials are realigned
                // here. Without permission this call and the sound are skipped.
                syncDials();
                SoundEffects.correct();
                if (location != null)
                    Toast.makeText(mainActivity,
                            mainActivity.getResources().getString(R.string.sync_1),
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mainActivity,
                            mainActivity.getResources().getString(R.string.sync_2),
                            Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(mainActivity,
                        mainActivity.getResources().getString(R.string.sync_2),
                        Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialsFragment = inflater.inflate(R.layout.dials_fragment, container, false);
        setup(dialsFragment);
        // Crosshair drawing stays off while the dials are shown, and onDestroyView turns it back
        // on.
        CrosshairRenderer.enabled = false;
        return dialsFragment;
    }

    private void updateLatLabel() {
        latLabel.setText(AssumedPosition.latNSasString());
    }
    private void updateTimeLabel() {
        timeLabel.setText(Utils.amPm_ify(FrameRealTime.getUt_hrs()));
    }
    private void updateMonthLabel() {
        String description = FrameRealTime.description();
        if (NightSkyGlobals.planetsEnabled() || NightSkyGlobals.moonEnabled())
            description += String.format(Locale.ENGLISH, "\n%d", FrameRealTime.year());
        monthLabel.setText(description);
    }

    private void syncDials() {
        // Each hour is 15 degrees of dial, so 18 h sets 270°.
        localTimeDial.setRot((float) FrameRealTime.getUt_hrs() * 360f / 24f);
        // The stored phase is already in degrees and is used directly as the dial angle.
        monthDial.setRot((float)FrameRealTime.equinoxDialPhase());
        // The 180 offset puts the equator at 180°, so latitude 40 sets 220°. The latitude listener
        // below reverses this offset.
        latitudeDial.setRot((float)AssumedPosition.lat_deg() + 180f);

        localTimeDial.invalidate();
        monthDial.invalidate();
        latitudeDial.invalidate();
    }

    private void setup(View dialsLayout) {
        latLabel  = dialsLayout.findViewById(R.id.latLabel);
        monthLabel  = dialsLayout.findViewById(R.id.monthLabel);
        timeLabel  = dialsLayout.findViewById(R.id.timeLabel);

        localTimeDial = dialsLayout.findViewById(R.id.localTimeDial);
        monthDial = dialsLayout.findViewById(R.id.monthDial);
        monthDial.rotOffset = - 80f;
        latitudeDial = dialsLayout.findViewById(R.id.latitudeDial);

        localTimeDial.setListener(new RotaryDialWidget.RotaryDialListener() {
            @Override
            public void onRotChange(float rotation) {
                // This reverses syncDials' 15 degrees per hour, so a rotation of 270 becomes 18 h.
                if (NightSkyGlobals.dialEasingEnabled())
                    DialsEasing.targetUT(rotation * 24f / 360f);
                else
                    FrameRealTime.setUT(rotation * 24f / 360f);
            }
        });
        monthDial.setListener(new RotaryDialWidget.RotaryDialListener() {
            @Override
            public void onRotChange(float rotation) {
                if (NightSkyGlobals.dialEasingEnabled())
                    DialsEasing.targetDateOrdinal(rotation);
                else
                    FrameRealTime.setEquinoxDialPhase(rotation);
            }
        });
        latitudeDial.setListener(new RotaryDialWidget.RotaryDialListener() {
            @Override
            public void onRotChange(float rot_deg) {
                while (rot_deg < 0f) rot_deg += 360;
                float rotation = (rot_deg % 360) - 180f;
                if (rotation > 90)
                    rotation = 180f - rotation;
                if (rotation < -90)
                    rotation = -180 - rotation;
                if (NightSkyGlobals.dialEasingEnabled())
                    DialsEasing.targetLatitude(rotation);
                else
                    AssumedPosition.setLat_rad(rotation * Math.PI / 180.);
            }
        });

        // These static listeners are replaced on every setup, so only the latest fragment's labels
        // receive updates; onDestroyView clears them.
        FrameRealTime.dialWidgets = new FrameRealTime.Listener() {
            @Override
            public void update() {
                updateMonthLabel();
                updateTimeLabel();
            }
        };

        AssumedPosition.widgetListener = new  AssumedPosition.Listener() {
            @Override
            public void onAssumedPositionChanged() {
                updateLatLabel();
            }
        };

        // Runs last so the dials start at the current model values. setup never calls the
        // update*Label methods itself.
        syncDials();
    }
}
