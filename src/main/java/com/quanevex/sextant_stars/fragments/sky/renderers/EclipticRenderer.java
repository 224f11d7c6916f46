/*
 * Draws the ecliptic as a dashed line through FrameEcliptic's ordered points. Only every second
 * pair of neighbours is joined, so gaps alternate with strokes, and any point without a screen
 * position breaks the line there. Nothing is drawn when the ecliptic is switched off.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameEcliptic;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class EclipticRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint();

    static {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Semi-transparent olive colour with alpha 200 of 255.
        paint.setARGB(200, 100, 100, 0);
    }



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        if (!NightSkyGlobals.eclipticEnabled()) return;

        final float mRange = c.getWidth()/100f;
        // The stroke is 0.2% of the width, 2.16 px on a 1080 px canvas.
        paint.setStrokeWidth(mRange * 0.2f);

        ScreenCoord prev_sc = null, sc = null;
        int i = 0; // Only every other segment is drawn, giving a dashed line.
        for (FrameEcliptic.PointOnEcliptic point : FrameEcliptic.pts) {
            sc = point.toScreenCoord;
            // The segment ending at point i is drawn only for odd i, so points 0–1 and 2–3 are
            // joined and 1–2 is not. The dashes stay at fixed ecliptic positions.
            if (sc != null  &&  prev_sc != null  &&  i%2 == 1) {
                c.drawLine(prev_sc.x, prev_sc.y, sc.x, sc.y, paint);
            }
            // prev_sc takes null as well, so the segment after an off-screen point is also
            // dropped.
            prev_sc = sc;
            i++;
        }
    }
}
