/*
 * Draws each planet in FramePlanets.planets as a small dot with its name beside it. The colour is
 * recomputed from daylight on each call, so the colour set in the static block is replaced before
 * anything is drawn.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.quanevex.elements.frame.FramePlanets;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.sextant_stars.NightSkyGlobals;

public class PlanetsRenderer {
    final static Paint paint;

    public static void render(Canvas c) {
        if(!NightSkyGlobals.planetsEnabled()){
            return;
        }
        // Saturation is 0.8 minus daylight but not below 0.5: daylight 0 gives 0.8, and daylight
        // 0.3 or more gives 0.5. Hue 20 and value 0.8 stay fixed.
        float hsv[] = new float[] {20f, (float) Math.max(.5, .8f - FrameSun.daylight ), .8f};
        paint.setColor(Color.HSVToColor(hsv));

        float w = c.getWidth();
        // Dot radius is 0.4% of width, e.g. 4px on a 1000px-wide canvas.
        float planetSymbolSize = w / 100f * .4f;

        float h = c.getHeight();
        float textSize = NightSkyGlobals.textHeight1 * h;
        paint.setTextSize(textSize);

        // With 30px text, boxCorner is -30 and offset is -15, so the name starts 30px left of and
        // 15px above the planet.
        float boxCorner = -textSize;
        float offset = boxCorner / 2;

        FramePlanets.FramePlanet[] planetsList = FramePlanets.planets;
        for(FramePlanets.FramePlanet planet : planetsList) {
            if (planet.eqCoord.toScreenCoord != null) {
                float x = planet.eqCoord.toScreenCoord.x;
                float y = planet.eqCoord.toScreenCoord.y;
                c.drawCircle(x, y, planetSymbolSize, paint);
                c.drawText(planet.name, x + boxCorner, y + offset, paint);
            }
        }

    }

    static {
        paint = new Paint();
        paint.setColor(0xffB76E49);
    }
}
