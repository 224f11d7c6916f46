/*
 * Draws a soft orange radial glow around each tagged star, fading out as daylight rises. One
 * gradient shader is built for each call and centred at the origin, and the canvas is translated
 * to each star so that the same shader serves every glow.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.sextant_stars.data.TagGroups;

public class StarHazeRenderer {
    final static Paint paint;

    public static void render(Canvas c) {
        float w = c.getWidth();
        // Glow radius is 3% of width, e.g. 30px on a 1000px-wide canvas.
        float r = w / 100f * 3f;
        // Alpha falls as daylight rises: daylight 0 gives 200, 0.25 gives 100, 0.5 and above gives 0.
        paint.setAlpha((int) (Math.max(0, .5 - FrameSun.daylight) * 400f));
        // setAlpha changes the alpha of the paint's colour, so getColor here already carries the
        // daylight alpha; setAlpha must run before the shader is built for the glow's centre to
        // fade.
        paint.setShader(new RadialGradient(0f, 0f, r, paint.getColor(), Color.TRANSPARENT, Shader.TileMode.MIRROR));
        for (Star s : TagGroups.taggedStars) {
            if (s.toScreenCoord != null) {
                c.save();
                c.translate(s.toScreenCoord.x, s.toScreenCoord.y);
                c.drawCircle(0, 0, r, paint);
                c.restore();
            }
        }
    }

    static {
        paint = new Paint();
        paint.setColor(0xffea6b10);
    }
}
