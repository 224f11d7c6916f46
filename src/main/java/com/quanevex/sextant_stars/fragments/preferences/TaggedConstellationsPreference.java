/*
 * A dialog preference that lets the user pick an integer mode from 0 to 1 on a NumberPicker and
 * stores it as an int. The picker is looked up each time the dialog binds, preset from the stored
 * value, and read back when OK is pressed. A non-premium user is sent to MainActivity's upgrade
 * screen instead and nothing is stored; for a premium user the value is persisted, the summary
 * refreshed and TagGroups given the new constellations mode.
 */
package com.quanevex.sextant_stars.fragments.preferences;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.data.TagGroups;

public class TaggedConstellationsPreference extends DialogPreference {
    private Context mContext;
    private NumberPicker np = null;
    private int mLowerBound = 0;
    private int mUpperBound = 1;

    public TaggedConstellationsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        setDialogLayoutResource(R.layout.listsize_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        np = view.findViewById(R.id.number_picker);

        if (np != null) {
            // bounds
            np.setMaxValue(mUpperBound);
            np.setMinValue(mLowerBound);

            // read value
            np.setValue(getPersistedInt(mLowerBound));
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // This will disable focus for number picker elements.
        }
    }

    @Override
    public CharSequence getSummary() {
        int value = getPersistedInt(mLowerBound);
        // The XML summary is used as a format pattern: with a summary of "Mode %d" and a stored 1
        // the result is "Mode 1".
        return String.format(super.getSummary().toString(), value);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult){
            // mContext is cast to MainActivity here, so this preference has to be created with
            // that activity as its context.
            if (!NightSkyGlobals.isPremium) {
                ((MainActivity)mContext).openUpgrade();
            }
            else if (np!=null) {
                persistInt(np.getValue()); /* Save the new value to SharedPreferences */
                notifyChanged();
                TagGroups.setTaggedConstellationsMode(np.getValue());
            }
        }
    }
}
