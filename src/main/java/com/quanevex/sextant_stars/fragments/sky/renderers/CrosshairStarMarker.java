/*
 * Only draws in FindStars mode, when a crosshair star exists and has a screen position. The
 * drawable is fitted into a box just above that star. The canvas is translated for the draw and
 * restored afterwards, so later renderers see the original coordinates.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.sextant_stars.RoteManager;

/** Draws a marker above the star under the crosshair while finding stars. */
public class CrosshairStarMarker {



    // -----------------------------------------------------
    //   Instance 
    // -----------------------------------------------------


    private Drawable markerImg;


    public CrosshairStarMarker(Drawable locationImg) {
        this.markerImg = locationImg;
    }


    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public void render(Canvas c) {
        // Only the FindStars mode shows this marker.
        if (RoteManager.mode() != RoteManager.RoteMode.FindStars) return;

        Star star = SextantCamera.crosshairStar;
        if (star == null) return;
        if (star.toScreenCoord == null) return;

        // The half-width is 3% of the canvas width, truncated to int: 32.4 becomes 32 on a 1080 px
        // canvas.
        int width = (int)(c.getWidth() / 100.0f * 3f);

        c.save();
        c.translate(star.toScreenCoord.x, star.toScreenCoord.y);
        // The box is 2 × width wide and 2 × width tall, ending half a width above the star. With
        // width 32 it spans x −32..32 and y −80..−16.
        markerImg.setBounds(-width, (int)(-2.5 * width), width, (int)(-0.5f * width));
        markerImg.draw(c);
        // Pairs with save above and removes the translate to the star.
        c.restore();
    }
}
