/*
 * Marks the zenith with a small X centred at x = 0 and at the height given by
 * SextantCamera.zenithScreenY, in the canvas's current coordinates.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.SextantCamera;

public class ZenithRenderer {
    final static Paint paint;

    public static void render(Canvas c) {
        float w = c.getWidth();
        float w2 = w / 100f;

        paint.setStrokeWidth(w2 * .3f);
        // Each X arm extends 2% of width from the centre, e.g. 20px each way on a 1000px-wide
        // canvas.
        float r = w2 * 2f;
        c.save();
        c.translate(0, SextantCamera.zenithScreenY());
        c.drawLine(-r, -r, r, r, paint);
        c.drawLine(r, -r, -r, r, paint);
        c.restore();
    }

    static {
        paint = new Paint();
        paint.setColor(0xffaaaa00);
    }
}
