/*
 * A dialog preference that lets the user choose one of three labelled star sets, stored as the
 * index 0 to 2. The NumberPicker is found when the dialog binds, preset from the stored index and
 * shown with text labels; on OK a non-premium user is sent to MainActivity's upgrade screen and
 * nothing is stored, while for a premium user the index is persisted, the summary refreshed and
 * TagGroups given the new stars mode.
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

public class TaggedStarsPreference extends DialogPreference {
    private Context mContext;
    private NumberPicker np = null;
    private int mLowerBound = 0;
    private int mUpperBound = 2;
    /**
     * Labels for picker values 0, 1 and 2 in that order; the array has to cover all three values
     * of the picker's range.
     */
    String[] valStrings = {"Beginner sample (20)","Nautical almanac (58)","IAU catalog (~300)"};

    public TaggedStarsPreference(Context context, AttributeSet attrs) {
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

        // The picker shows these labels in place of the numbers 0 to 2, while getValue still
        // returns the index.
        np.setDisplayedValues(valStrings);
    }

    @Override
    public CharSequence getSummary() {
        final int value = getPersistedInt(mLowerBound);
        // The stored index picks the summary label directly, so a stored 1 shows the second label;
        // an unset preference reads as 0.
        return valStrings[value];
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult){
            if (!NightSkyGlobals.isPremium) {
                ((MainActivity)mContext).openUpgrade();
            }
            else if (np!=null) {
                persistInt(np.getValue()); /* Save the new value to SharedPreferences */
                notifyChanged();
                TagGroups.setTaggedStarsMode(np.getValue());
            }
        }
    }
}
