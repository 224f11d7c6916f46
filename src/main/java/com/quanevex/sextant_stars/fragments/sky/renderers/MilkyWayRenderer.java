/*
 * Draws the Milky Way as a faint band of line segments joining consecutive points of
 * FrameMilkyWay.pts, then marks the galactic center with a dot and a text label. Both paints are
 * static and configured once in the static block, and render resets the stroke width and text size
 * on each call from its argument and NightSkyGlobals.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameMilkyWay;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class MilkyWayRenderer {
    public static String centerLabel = "galactic C";
    final static Paint paint;
    final static Paint gcpaint;

    public static void render(Canvas c, float milkywayWidth) {
        if(!NightSkyGlobals.milkywayEnabled){
            return;
        }
        paint.setStrokeWidth(milkywayWidth);

        ScreenCoord prevCoord = null;
        for (FrameMilkyWay.MWayPt pt : FrameMilkyWay.pts) {
            ScreenCoord nextCoord = pt.toScreenCoord;
            // A segment needs screen coordinates at both ends, so a point whose toScreenCoord is
            // null splits the band into separate runs instead of bridging the gap.
            if (nextCoord != null && prevCoord != null) {
                c.drawLine(
                        prevCoord.x,
                        prevCoord.y,
                        nextCoord.x,
                        nextCoord.y,
                        paint);
            }
            // Assigned even when null, so the point after a gap cannot connect back across it.
            prevCoord = nextCoord;
        }

        float w = c.getWidth();
        float textSize = NightSkyGlobals.textHeight1 * c.getHeight();
        gcpaint.setTextSize(textSize);
        FrameMilkyWay.MWayPt gc = FrameMilkyWay.galacticCenter;
        if (gc.toScreenCoord != null) {
            float x = gc.toScreenCoord.x;
            float y = gc.toScreenCoord.y;
            // Dot radius is 0.4% of canvas width, e.g. 4px on a 1000px-wide canvas.
            c.drawCircle(x, y, w * 0.004f, gcpaint);
            // The label starts one text height left of and above the dot: with 30px text at (500,
            // 400) it is drawn at (470, 370).
            c.drawText(centerLabel, x - textSize, y - textSize, gcpaint);
        }
    }

    static {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Alpha 30 of 255 keeps the band faint.
        paint.setARGB(30, 140, 140, 140);
        gcpaint = new Paint();
        gcpaint.setStyle(Paint.Style.FILL);
        gcpaint.setARGB(200, 130, 130, 130);
    }
}
