/*
 * Holds app-wide display toggles and sizes as static fields that other classes read directly or
 * through accessors. retrieveSaved overlays three saved preferences, using the current values as
 * defaults, so unsaved keys keep the initial settings. milkywayEnabled, isPremium and
 * mBayerEnabled start false; the other toggles start true.
 */
package com.quanevex.sextant_stars;

import android.content.SharedPreferences;

import com.quanevex.elements.SextantCamera;

public class NightSkyGlobals {
	public static boolean dialEasingEnabled() { return mDialEasingEnabled; }

	private static boolean mDialEasingEnabled = true, mPlanetsEnabled = true, mMoonEnabled = true,
			mEclipticEnabled = true, mBayerEnabled;
	public static boolean milkywayEnabled, isPremium, asterismsEnabled = true;
	public static final float  projRFactor = 0.6f;
	public static float textHeight1 = 0.05f, bannerTextHeight = 0.06f;

	public static void setBayerEnabled(boolean enabled) {
		// The flag is mirrored into SextantCamera.bayerEnabled, so the Bayer setting should change
		// only through this setter to keep the two in step.
		mBayerEnabled = enabled;
		SextantCamera.bayerEnabled = enabled;
	}
	public static boolean bayerEnabled() { return mBayerEnabled; }
	public static void setPlanetsEnabled(boolean enabled) { mPlanetsEnabled = enabled; }
	public static void setMoonEnabled(boolean enabled) { mMoonEnabled = enabled; }
	public static void setMilkywayEnabled(boolean enabled) { milkywayEnabled = enabled; }
	public static void setEclipticEnabled(boolean enabled) { mEclipticEnabled = enabled; }
	public static boolean eclipticEnabled() { return mEclipticEnabled; }
	public static boolean planetsEnabled() { return mPlanetsEnabled; }
	public static boolean moonEnabled() { return mMoonEnabled; }

	public static void retrieveSaved(SharedPreferences sharedPreferences) {
		asterismsEnabled = sharedPreferences.getBoolean("asterisms", asterismsEnabled);
		// Routed through the setter so that the saved value also reaches SextantCamera.
		setBayerEnabled(sharedPreferences.getBoolean("bayer", mBayerEnabled));
		milkywayEnabled = sharedPreferences.getBoolean("milkyway", milkywayEnabled);
	}
}
