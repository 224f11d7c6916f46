/*
 * In star-recognition mode, draws an arrow image above the queried star. The Drawable is supplied
 * by the caller and is positioned by translating the canvas to the star and setting bounds
 * relative to that origin.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.RoteManager;

public class SelectionArrowRenderer {

    private Drawable arrowImg;

    public SelectionArrowRenderer(Drawable arrowImg) {
        this.arrowImg = arrowImg;
    }

    public void render(Canvas c) {
        if(RoteManager.mode() != RoteManager.RoteMode.RecognizeStars) {
            return;
        }
        // An id with no catalog entry returns without drawing.
        Star queryStar = StarsCatalog.starById.get(RoteManager.queryStarId);
        if (queryStar == null) {
            return;
        }
        float w = c.getWidth();
        int arrowSize = (int) (w / 100f * 3f);
        if (queryStar.toScreenCoord != null) {
            c.save();
            c.translate(queryStar.toScreenCoord.x, queryStar.toScreenCoord.y);
            // With a 1000px-wide canvas, arrowSize is 30, so the bounds are (-30, -75) to (30,
            // -15): 60px wide and 60px tall, with a 15px gap above the star.
            arrowImg.setBounds(
                    -arrowSize,
                    (int) (-arrowSize * 2.5),
                    arrowSize,
                    (int) (arrowSize * -0.5f));
            arrowImg.draw(c);

            c.restore();
        }
    }
}
