/*
 * Fragment that hosts the base layout, whose vertical dial sets the star magnitude cutoff. The
 * dial writes through StarsCatalog.setMag100cutoff and reads back through getMag100cutoff. The
 * cutoff therefore lives in StarsCatalog, where TagGroups.updateVisible filters against it.
 */
package com.quanevex.sextant_stars.fragments.base;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanevex.android.VerticalDialWidget;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.nightsky20.R;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("nbr", "BaseFragment.onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.base_fragment, container, false);

        VerticalDialWidget mag100_dial = base.findViewById(R.id.brightnessDial);
        // The range runs from 250 up to StarsCatalog.maxMag100Cutoff, in the same mag100 units as
        // the cutoff.
        mag100_dial.setMinMax(250, StarsCatalog.maxMag100Cutoff);
        mag100_dial.setListener(new VerticalDialWidget.VDialListener() {
            @Override
            public void onVDialDel(float newVal) {
                // The cast truncates toward zero, so 412.9 is stored as 412.
                StarsCatalog.setMag100cutoff((int) newVal);
            }

            @Override
            public float loadVal() {
                // Supplies the dial's value from the stored cutoff rather than from a local copy.
                return StarsCatalog.getMag100cutoff();
            }
        });
        return base;
    }

    @Override
    public void onDestroyView() {
        Log.d("nbr", "BaseFragment.onDestroyView");
        super.onDestroyView();
    }
}
