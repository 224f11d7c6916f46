/*
 * Labels each star of the constellation under the crosshair with its Bayer letter. Each label sits
 * half a text height to the right of the star and fades with that star's crosshair charge. Nothing
 * is drawn when the flag is off, no constellation is under the crosshair, or a star has no screen
 * position.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class BayerRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint() {{
        setColor(0xFF00FF00);
    }};



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        // This reads the flag field on SextantCamera, not NightSkyGlobals.bayerEnabled().
        if (!SextantCamera.bayerEnabled) return;

        Constellation constellation = SextantCamera.crosshairConstellation;
        if (constellation == null) return;

        float textHeight = NightSkyGlobals.textHeight1 * c.getHeight();
        // Gap is half a text height, so 40 px text puts each label 20 px right of its star.
        float gap = 0.5f * textHeight;
        paint.setTextSize(textHeight);

        for (Star star : constellation.stars) {
            if (star.toScreenCoord == null) continue;
            // Per-star alpha of 180 × charge fades labels for stars farther from the crosshair.
            paint.setAlpha((int)(180 * star.crosshairCharge));
            c.drawText(star.bayer, star.toScreenCoord.x + gap, star.toScreenCoord.y, paint);
        }
    }
}
