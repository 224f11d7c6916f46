/*
 * Draws catalog stars that are not tagged as white dots scaled by sizeFactor; tagged stars are
 * drawn in yellow elsewhere.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;

public class WhiteStars {
    final static Paint paint;

    public static void render(Canvas c) {
        float w = c.getWidth();
        // Base radius is 1% of width, e.g. 10px on a 1000px-wide canvas, multiplied by each star's
        // sizeFactor.
        float r0 = w / 100f;
        for (Star s : StarsCatalog.starById.values()) {
            if (s.toScreenCoord != null
                    && !s.isTagged && s.mag100 < StarsCatalog.getMag100cutoff()) {
                c.drawCircle(
                        s.toScreenCoord.x,
                        s.toScreenCoord.y,
                        r0 * s.sizeFactor,
                        paint);
            }
        }
    }

    static {
        paint = new Paint();
        paint.setColor(0xffffffff);
    }
}
