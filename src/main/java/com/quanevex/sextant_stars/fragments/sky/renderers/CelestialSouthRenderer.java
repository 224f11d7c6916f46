/*
 * Marks the south celestial pole with a small green square and a gray label. The pole is placed
 * due south at an altitude equal to minus the assumed latitude, then projected through
 * SextantCamera. Nothing is drawn when the projection returns null.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.ScreenCoord;

public class CelestialSouthRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final float textHeight = 0.04f;

    static final Paint label_paint = new Paint();
    static final Paint point_paint = new Paint();

    static {
        point_paint.setColor(0xFF00FF00);
        label_paint.setColor(0xFFCCCCCC);
    }



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {

        float labelTextHeight = textHeight * c.getHeight();
        label_paint.setTextSize(labelTextHeight);

        // The label starts three text heights left and one height above the point, so it sits up
        // and to the left of the marker.
        final float labelOffsetX = -3f * labelTextHeight;
        final float labelOffsetY = -labelTextHeight;

        // Azimuth π, altitude minus the assumed latitude.
        HorizonCoord southHP = new HorizonCoord(Math.PI, -AssumedPosition.lat_rad());
        // Null means the point has no screen position, and both the marker and the label are
        // skipped.
        ScreenCoord south_sc = SextantCamera.screenCoord(southHP);
        if (south_sc != null) {
            // Half-side of the square is 0.4% of the width, so 4.32 px on a 1080 px canvas makes a
            // square of about 8.6 px.
            final float pRadius = 0.004f * c.getWidth();
            c.drawRect(south_sc.x - pRadius, south_sc.y - pRadius,
                    south_sc.x + pRadius, south_sc.y + pRadius, point_paint);
            c.drawText("Celestial South", south_sc.x + labelOffsetX, south_sc.y + labelOffsetY, label_paint);
        }
    }
}
