package com.quanevex.sextant_stars.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanevex.nightsky20.R;

public class LookAtFragAltMonitor extends AltMonitor {

    public LookAtFragAltMonitor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Replaces the copy of the layout that the superclass inflated, and then rebinds altDeg.
        removeAllViews();
        inflate(context, R.layout.alt_monitor, this);
        altDeg = findViewById(R.id.alt_deg);
    }

}
