/*
 * Draws the sun image centred on the sun's projected position, sized relative to the canvas width;
 * nothing is drawn when that position is null.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameSun;

public class SunRenderer {

    final Drawable sunImg;

    public SunRenderer(Drawable sunImg) {
        this.sunImg = sunImg;
    }

    public void render(Canvas c) {
        float w = c.getWidth();
        // Half-size is 5% of width, so the image is a 100px square on a 1000px-wide canvas.
        int sunSymbolSize = (int) (w / 100f * 5f);
        ScreenCoord coord = FrameSun.eqCoord.toScreenCoord;
        if (coord != null) {
            c.save();
            c.translate(coord.x, coord.y);
            // Bounds are set relative to the translated origin, so the image is centred on the
            // sun.
            sunImg.setBounds(
                    -sunSymbolSize,
                    -sunSymbolSize,
                    sunSymbolSize,
                    sunSymbolSize);
            sunImg.draw(c);
            c.restore();
        }
    }

}
