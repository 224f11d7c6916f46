/*
 * Small view that shows the camera altitude in whole degrees. At construction it registers itself
 * as SextantCamera.altitudeMonitor, and onCameraUpdate refreshes the text.
 */
package com.quanevex.sextant_stars.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevex.elements.SextantCamera;
import com.quanevex.nightsky20.R;

import java.util.Locale;

public class AltMonitor extends LinearLayout implements SextantCamera.Listener {

    TextView altDeg;

    public AltMonitor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.alt_monitor, this);
        altDeg = findViewById(R.id.alt_deg);
        // A plain field assignment, so it replaces any monitor registered before this one.
        SextantCamera.altitudeMonitor = this;
        Log.d("nbr", "AltMonitor constructor");
    }

    public void onCameraUpdate() {
        // %02d pads to two digits, so 7 shows as "07°". It also requires alt_deg() to return an
        // integer type.
        altDeg.setText(String.format(Locale.ENGLISH,"%02d°", SextantCamera.alt_deg()));
    }
}
