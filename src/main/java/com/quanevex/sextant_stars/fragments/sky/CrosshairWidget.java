/*
 * Draws a gray crosshair of four round-capped strokes, one reaching in from each edge and leaving
 * the middle half open. Every size comes from the canvas width, and the vertical strokes use it
 * too.
 */
package com.quanevex.sextant_stars.fragments.sky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CrosshairWidget extends View {

    Paint paint;


    public CrosshairWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(0xFFAAAAAA);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas c) {
        float width = c.getWidth();
        // Stroke is a fifteenth of the width (8 px on a 120 px canvas), set on each draw so it
        // follows resizes.
        paint.setStrokeWidth(width/15);
        float midWidth = width /2;
        float qtrWidth = width /4;
        // Each stroke covers an outer quarter, from 0 to 25% or from 75 to 100% along the centre
        // line.
        c.drawLine(0, midWidth, qtrWidth, midWidth, paint);
        c.drawLine(0.75f*width, midWidth, width, midWidth, paint);
        c.drawLine(midWidth, 0, midWidth, qtrWidth, paint);
        c.drawLine(midWidth, 0.75f*width, midWidth, width, paint);
    }
}
