/*
 * Draws stick-figure lines for the constellations that currently have crosshair charge. Each
 * asterism path joins two catalog stars by id. Brightness follows the charge and saturation
 * follows the sun. Segments with an end that has no screen position are left out.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class AsterismsRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint() {{
        // This colour is overwritten at the start of every render.
        setColor(0xAA0000AA);
    }};



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        if (!NightSkyGlobals.asterismsEnabled) return;

        final float hue = 212f;
        // Saturation is max(0.5, 1 − daylight): daylight 0.2 gives 0.8, and daylight 0.7 or more
        // gives 0.5.
        float[] colors = { hue, (float)Math.max(0.5, 1.0-FrameSun.daylight),0.8f };
        paint.setColor(Color.HSVToColor(colors));

        float mRange = c.getWidth()/100f;
        paint.setStrokeWidth(mRange * 0.3f);

        // Only charged constellations are visited, and their charge fades the lines.
        for (Constellation constellation : StarsCatalog.chargedConstellations) {
            if (constellation.asterism == null) continue;

            // Alpha is 180 × charge, so a charge of 0.5 gives 90. It must follow setColor, because
            // HSVToColor returns an opaque colour.
            paint.setAlpha((int)(180 * constellation.crosshairCharge));

            // Each path holds star ids, and only the first two entries are read as a segment's
            // ends.
            for (int[] path : constellation.asterism) {
                Star star1 = StarsCatalog.starById.get(path[0]);
                Star star2 = StarsCatalog.starById.get(path[1]);
                ScreenCoord coord1 = star1.toScreenCoord;
                ScreenCoord coord2 = star2.toScreenCoord;
                // A null screen coordinate means the star has no on-screen position, so that
                // segment is skipped.
                if (coord1 != null && coord2 != null)
                    c.drawLine(coord1.x, coord1.y, coord2.x, coord2.y, paint);
            }
        }
    }
}
