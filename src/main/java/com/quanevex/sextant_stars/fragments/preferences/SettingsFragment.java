/*
 * Shows the settings screen inflated from R.xml.settings and ties four of its preferences to app
 * state: the asterisms, Milky Way and Bayer check boxes to NightSkyGlobals and the sound switch to
 * SoundEffects. onCreate first sets each widget from the current state, then attaches a listener
 * that writes each change back and returns true so the preference accepts it. Creation turns on
 * the action bar's up arrow; onDestroyView tells MainActivity the settings are closed and turns
 * the arrow off again.
 */
package com.quanevex.sextant_stars.fragments.preferences;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;

import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.SoundEffects;

public class SettingsFragment extends PreferenceFragment
{

    @Override
    public void onDestroyView()
    {
        // getActivity() can be null once the fragment is detached, and then both the closeSettings
        // callback and the up-arrow reset are skipped.
        MainActivity a = (MainActivity)getActivity();
        if (a!=null) {
            a.closeSettings();
            ActionBar actionBar = a.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is emptied so the host activity's items do not show while settings are open.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must run before the findPreference lookups below, which need the keys "asterisms",
        // "milkyway", "bayer" and "sound" to be defined in this resource.
        addPreferencesFromResource(R.xml.settings);

        CheckBoxPreference asterisms = (CheckBoxPreference)findPreference("asterisms");
        asterisms.setChecked(NightSkyGlobals.asterismsEnabled);
        asterisms.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange (Preference preference, Object newValue) {
                NightSkyGlobals.asterismsEnabled = (boolean) newValue;
                return true;
            }
        });

        CheckBoxPreference milkyway = (CheckBoxPreference)findPreference("milkyway");
        milkyway.setChecked(NightSkyGlobals.milkywayEnabled);
        milkyway.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange (Preference preference, Object newValue) {
                NightSkyGlobals.setMilkywayEnabled((boolean) newValue);
                return true;
            }
        });

        CheckBoxPreference bayer = (CheckBoxPreference)findPreference("bayer");
        bayer.setChecked(NightSkyGlobals.bayerEnabled());
        bayer.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange (Preference preference, Object newValue) {
                NightSkyGlobals.setBayerEnabled((boolean)newValue);
                return true;
            }
        });

        SwitchPreference sound = (SwitchPreference)findPreference("sound");
        // The switch means sound on, so it shows the inverse of the muted flag, and turning it on
        // calls setMuted(false).
        sound.setChecked(!SoundEffects.isMuted());
        sound.setOnPreferenceChangeListener( new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange (Preference preference, Object newValue) {
                SoundEffects.setMuted(!(boolean)newValue);
                return true;
            }
        });

    }

}
