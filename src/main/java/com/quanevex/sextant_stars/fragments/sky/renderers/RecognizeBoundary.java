/*
 * In constellation-recognition mode, outlines the boundary of the queried constellation as a
 * closed polygon. Screen points come from Jni for RoteManager.queryCnId, and each point is joined
 * to the one before it, with the last point joined back to the first.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.jni.Jni;
import com.quanevex.sextant_stars.RoteManager;

public class RecognizeBoundary {
    final static Paint paint;

    public static void render(Canvas c) {
        // Any other mode, or a negative queryCnId, draws nothing.
        if (RoteManager.mode() != RoteManager.RoteMode.RecognizeConstellations || RoteManager.queryCnId < 0) {
            return;
        }
        float w = c.getWidth();
        // Stroke is 0.3% of width, e.g. 3px on a 1000px-wide canvas.
        paint.setStrokeWidth(w / 100f * .3f);

        // Hue 0 with the same daylight-driven saturation as the planets (0.8 minus daylight, at
        // least 0.5); this replaces the colour set in the static block.
        float hsv[] = new float[]{0, (float) Math.max(.5, .8f - FrameSun.daylight), .8f};
        paint.setColor(Color.HSVToColor(hsv));
        ScreenCoord coords[] = Jni.getCN_BoundaryScreenCoords(RoteManager.queryCnId);
        // coords needs at least one point, since the loop is seeded from its last one.
        // closed outline: start from the last point
        ScreenCoord prev = coords[coords.length - 1];
        for (ScreenCoord coord : coords) {
            // A null point skips both segments that touch it, including the closing segment when
            // the last point is null.
            if (coord != null && prev != null)
                c.drawLine(prev.x, prev.y, coord.x, coord.y, paint);
            prev = coord;
        }
    }

    static {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(0xffff0000);

    }
}
