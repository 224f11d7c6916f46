package com.quanevex.sextant_stars.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanevex.nightsky20.R;

public class LookAtFragAltMonitor extends AltMonitor {

    public LookAtFragAltMonitor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the same layout again into this view, after the superclass has already done so,
        // and then rebinds altDeg.
        inflate(context, R.layout.alt_monitor, this);
        altDeg = findViewById(R.id.alt_deg);
    }

}
