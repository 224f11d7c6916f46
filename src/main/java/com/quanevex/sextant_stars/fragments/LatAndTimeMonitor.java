/*
 * Builds a single label from the assumed latitude, the date description and the time of day, with
 * the year added when planets or the moon are enabled. The text is set only in the constructor and
 * is not refreshed afterward.
 */
package com.quanevex.sextant_stars.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class LatAndTimeMonitor extends LinearLayout {

    TextView latTimeTextField;

    public LatAndTimeMonitor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.lat_time_monitor, this);
        latTimeTextField = findViewById(R.id.lat_and_time);

        String lat_string = AssumedPosition.latNSasString();
        String description = FrameRealTime.description();
        if (NightSkyGlobals.planetsEnabled() || NightSkyGlobals.moonEnabled())
            description += String.format(" %d", FrameRealTime.year());
        String tod_str = Utils.amPm_ify(FrameRealTime.getUt_hrs());

        // The three parts are joined with two spaces, for example latitude, then date, then time.
        latTimeTextField.setText(lat_string + "  " + description + "  " + tod_str);
    }
}
