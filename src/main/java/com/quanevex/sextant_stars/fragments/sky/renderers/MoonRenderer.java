/*
 * Draws the moon's phase at its projected position: a full disc in the shadow colour, overlaid by
 * a sunlit shape built from two arcs. The canvas is translated to the moon and rotated so the path
 * can be built around the origin, and save/restore keep that transform from reaching later
 * drawing.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.quanevex.elements.frame.FrameMoon;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class MoonRenderer {
    final static Paint sunlit;
    final static Paint shadow;

    public static void render(Canvas c) {
        if(!NightSkyGlobals.moonEnabled()){
            return;
        }
        float w = c.getWidth();
        // Disc radius is 2% of canvas width, e.g. 20px on a 1000px-wide canvas.
        float moonSymbolSize = w / 100f * 2f;

        // The shadow's HSV value is FrameSun.daylight, so the disc is black at daylight 0 and
        // lightens as daylight grows; hue 200 and saturation 0.1 give it a slight blue tint.
        float hsv[] = {200, .1f, (float) FrameSun.daylight};
        shadow.setColor(Color.HSVToColor(hsv));

        if(FrameMoon.eqCoord.toScreenCoord != null)
        {
            c.save();
            c.translate(FrameMoon.eqCoord.toScreenCoord.x, FrameMoon.eqCoord.toScreenCoord.y);
            // Both angles are in degrees; the rotation orients the phase shape before any drawing
            // at the origin.
            c.rotate((float) (FrameMoon.screenProjectedTiltCorrection_deg() - FrameMoon.xi_deg));
            c.drawCircle(0, 0, moonSymbolSize, shadow);
            Path path = new Path();
            // Maps phase to t: phase 0 gives -1, 0.5 gives 0, 1 gives 1.
            float t = (float) FrameMoon.phase * 2f - 1;
            // Android angles run clockwise from the +x axis with y pointing down, so this arc goes
            // from the bottom (90) through the left to the top (270), tracing the disc's left
            // half.
            path.arcTo(new RectF(-moonSymbolSize, -moonSymbolSize, moonSymbolSize, moonSymbolSize), 90, 180, true);
            // The second arc is an ellipse of half-width |t| times the radius. For t < 0 it sweeps
            // from the top back through the left, giving a crescent that vanishes at t = -1. For t
            // > 0 it sweeps through the right, reaching the full disc at t = 1. At t = 0 it is a
            // straight line, giving a half disc.
            if(t < 0)
                path.arcTo(new RectF(moonSymbolSize * t, -moonSymbolSize, -moonSymbolSize * t, moonSymbolSize), 270, -180, false);
            else
                path.arcTo(new RectF(moonSymbolSize * -t, -moonSymbolSize, moonSymbolSize * t, moonSymbolSize), 270, 180, false);

            c.drawPath(path, sunlit);
            c.restore();
        }
    }

    static {
        sunlit = new Paint();
        sunlit.setARGB(255, 200, 200,  200);
        shadow = new Paint();
        shadow.setColor(0xff000000);

        shadow.setAntiAlias(true);
        sunlit.setAntiAlias(true);
    }
}
