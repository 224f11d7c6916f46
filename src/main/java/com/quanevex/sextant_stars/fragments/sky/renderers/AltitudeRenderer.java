/*
 * Text size scales with the canvas height, and the number comes from SextantCamera.alt_deg on each
 * call. Nothing is drawn while enabled is false.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.SextantCamera;
import com.quanevex.sextant_stars.NightSkyGlobals;

/** Draws the camera altitude as a text banner. */
public class AltitudeRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint;

    static {
        paint = new Paint();
        paint.setColor(0xFF999999);
    }

    /**
     * Package-private switch, checked at the start of every render.
     */
    static boolean enabled = true;



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        if (!enabled) return;

        // Text height is bannerTextHeight times the canvas height.
        float textHeight = NightSkyGlobals.bannerTextHeight * c.getHeight();
        paint.setTextSize(textHeight);
        
        int alt = SextantCamera.alt_deg();
        // Produces text such as alt.35° for an altitude of 35. String.format uses the default
        // locale.
        String txt = String.format("alt.%d\u00b0", alt);

        // Inset one text height from the left, with the baseline at 1.5 heights, in the canvas's
        // current coordinates.
        c.drawText(txt,textHeight, 1.5f*textHeight, paint);
    }
}
