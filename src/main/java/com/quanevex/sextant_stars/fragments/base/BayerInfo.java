/*
 * Label that shows catalog details for the star under the crosshair. It registers itself as
 * SextantCamera.bayerInfo, starts hidden, and refreshes only on every 30th camera update.
 */
package com.quanevex.sextant_stars.fragments.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.nightsky20.R;

public class BayerInfo extends LinearLayout implements SextantCamera.Listener {

    TextView bayerRef;

    public BayerInfo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.bayer_info, this);
        bayerRef = findViewById(R.id.bayer_ref);
        bayerRef.setVisibility(INVISIBLE);
        SextantCamera.bayerInfo = this;
    }

    /**
     * Throttle counter: calls 1 to 29 return early, and the 30th resets it to 0 and refreshes. The
     * text can therefore change at most once per 30 calls.
     */
    int framecount = 0;
    public void onCameraUpdate() {
        framecount++;
        if (framecount < 30) return;
        else framecount = 0;

        Star star = SextantCamera.crosshairStar;
        // A null crosshair star hides the label and leaves its old text in place.
        if (star == null)
            bayerRef.setVisibility(INVISIBLE);
        else {
            bayerRef.setVisibility(VISIBLE);
            // The HR value, name, Bayer designation and constellation name are joined with single
            // spaces.
            bayerRef.setText(star.getHR() + " " +
                    star.name + " " +
                    star.bayer + " " +
                    star.constellation.name());
        }
    }

}
