/*
 * Draws a small plus sign at the canvas origin, sized from the canvas width. SkyView moves the
 * origin to the view centre before calling it.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrosshairRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint();
    /**
     * Public switch, checked before every draw.
     */
    public static boolean enabled = true;

    static {
        paint.setColor(0xFFAAAAAA);
    }



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        if (!enabled) return;

        // Arm length is width / 50, so 21.6 px on a 1080 px canvas, and the stroke is 15% of that,
        // 3.24 px.
        float radius = c.getWidth() / 50.0f;
        paint.setStrokeWidth(radius * 0.15f);

        c.drawLine(-radius, 0,radius, 0, paint);
        c.drawLine(0,-radius, 0, radius, paint);
    }
}
