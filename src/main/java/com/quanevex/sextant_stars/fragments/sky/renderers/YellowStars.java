/*
 * Draws tagged stars as yellow dots using the same radius and magnitude cutoff rules as the white
 * stars.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.data.TagGroups;

public class YellowStars {
    final static Paint paint;

    public static void render(Canvas c) {
        float w = c.getWidth();
        float r0 = w / 100f;
        for (Star s : TagGroups.taggedStars) {
            // Applies the same mag100 cutoff as the white stars, so a tagged star at or beyond it
            // is not drawn as a dot.
            if (s.toScreenCoord != null && s.mag100 < StarsCatalog.getMag100cutoff()) {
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
        paint.setColor(0xffffff00);
    }
}
