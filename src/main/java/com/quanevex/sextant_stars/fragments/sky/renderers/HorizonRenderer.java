/*
 * Fills the ground below the horizon with green that gets more saturated and brighter with
 * daylight. The horizon's screen height comes from SextantCamera. The rectangle covers the full
 * width in the centred coordinates SkyView sets up. Nothing is drawn when the horizon is at or
 * below the bottom edge.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.frame.FrameSun;

public class HorizonRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint();

    static {
        // This colour is replaced by the daylight-based one on every render.
        paint.setColor(0xFF00AA00);
        paint.setStyle(Paint.Style.FILL);
    }



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        final float dayColor = (float)FrameSun.daylight;
        final float hue = 127f;


        // Daylight 0 gives saturation 0.2 and brightness 0.1, a near-black green. Daylight 0.5
        // gives 0.7 and 0.45.
        float[] colors = { hue, 0.2f + dayColor,0.1f + 0.7f*dayColor };
        paint.setColor(Color.HSVToColor(colors));

        final float w = c.getWidth(), h =  c.getHeight();
        float horizonY = SextantCamera.horizonScreenY();
        // In centred coordinates h × 0.5 is the bottom edge, so the ground is filled only when the
        // horizon lies above it. The fill then runs from horizonY down past the bottom.
        if (horizonY < h*0.5) {
            c.drawRect(-0.5f*w, horizonY, 0.5f*w, h, paint);
        }
    }
}
