/*
 * Outlines each charged constellation's boundary as a closed polygon. The screen points come from
 * the native Jni layer by constellation id. Lines brighten with daylight and fade with crosshair
 * charge, and edges touching an unprojected point are dropped. Drawing happens only in
 * FindConstellations mode or when Bayer labels are on.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.RoteManager;

public class BoundariesRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint();

    static {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
    }



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        // Runs in FindConstellations mode, or in any mode while bayerEnabled() is true.
        if (RoteManager.mode() != RoteManager.RoteMode.FindConstellations &&
                !NightSkyGlobals.bayerEnabled()) return;

        float mRange = c.getWidth()/100f;
        paint.setStrokeWidth(mRange * 0.3f);

        final float hue = 212f;
        // Brightness is max(0.3, daylight + 0.1): daylight 0 gives 0.3, and daylight 0.5 gives
        // 0.6.
        float[] colors = { hue, 0.2f,(float)Math.max(0.3, FrameSun.daylight+0.1f)  };
        paint.setColor(Color.HSVToColor(colors));

        for (Constellation constellation : StarsCatalog.chargedConstellations) {
            // Alpha is set after setColor, because HSVToColor returns an opaque colour. A charge
            // of 1 gives 180.
            paint.setAlpha((int)(180 * constellation.crosshairCharge));

            // Closed outline: the last point connects back to the first.
            ScreenCoord[] coords = Jni.getCN_BoundaryScreenCoords(constellation.id);
            // coords is read at length − 1 before the loop, so the array must be non-empty.
            ScreenCoord prev = coords[coords.length-1];
            for (ScreenCoord next : coords) {
                // A null point has no screen position. Both edges touching it are skipped, which
                // leaves a gap in the outline.
                if (next != null && prev != null)
                    c.drawLine(prev.x, prev.y, next.x, next.y, paint);
                prev = next;
            }
        }
    }
}
