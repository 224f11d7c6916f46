/*
 * Labels the eight compass directions on the horizon. Each point is a HorizonCoord at altitude 0
 * and azimuths 45° apart, built once from string resources. On each render the points are
 * projected through SextantCamera, and each visible label is drawn just below its point. Text size
 * follows the canvas height.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.nightsky20.R;

public class CompassPointsRenderer {

    /**
     * Public and mutable, and read on every render, so a change takes effect on the next frame.
     */
    public static float textHeightFactor = 0.06f;

    private CompassPoint[] compassPoints;
    private Paint paint;



    public CompassPointsRenderer(Resources r) {
        // Azimuths run clockwise from north in 45° steps. The labels come from string resources,
        // so they follow the app's locale.
        compassPoints = new CompassPoint[]{
                new CompassPoint(r.getString(R.string.cp_north), 0), // 0°
                new CompassPoint(r.getString(R.string.cp_northeast), 45), // 45°
                new CompassPoint(r.getString(R.string.cp_east), 90), // 90°
                new CompassPoint(r.getString(R.string.cp_southeast), 135), // 135°
                new CompassPoint(r.getString(R.string.cp_south), 180), // 180°
                new CompassPoint(r.getString(R.string.cp_southwest), 225), // 225°
                new CompassPoint(r.getString(R.string.cp_west), 270), // 270°
                new CompassPoint(r.getString(R.string.cp_northwest), 315), // 315°
        };
        paint = new Paint();
        paint.setColor(0xFFEEEEEE);
    }



    public void render(Canvas c) {

        // On a 1920 px tall canvas the text is 115.2 px, and the gap below the horizon is 1.7 ×
        // that, 195.84 px.
        float textHeight = textHeightFactor * c.getHeight();
        float gap = 1.7f * textHeight;
        paint.setTextSize(textHeight);

        for (CompassPoint cp : compassPoints) {
            // CompassPoint is a HorizonCoord, so it projects directly. A null result means
            // off-screen, and that label is skipped.
            ScreenCoord cp_sc = SextantCamera.screenCoord(cp);
            if (cp_sc != null)
                c.drawText(cp.label,cp_sc.x - textHeight, cp_sc.y + gap, paint);
        }
    }



    /**
     * Inner class, so each instance holds a reference to its renderer.
     */
    class CompassPoint extends HorizonCoord {
        public String label;

        public CompassPoint(String label, double azimuth_deg) {
            // Degrees become radians (90 gives π/2), and altitude 0 puts the point on the horizon.
            super(azimuth_deg * Math.PI / 180.0, 0.0);
            this.label = label;
        }
    }
}
