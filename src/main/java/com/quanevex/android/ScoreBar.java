/*
 * Draws a translucent bar from the left edge, at full height, across the fraction of the width set
 * by the last setPercent call.
 */
package com.quanevex.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScoreBar extends View {
    private float scoreFraction = 0.0f;

    final private String DEBUG_TAG = "nbr";
    private Paint paint;

    public ScoreBar(Context context, AttributeSet set) {
        super(context, set);
        paint = new Paint();
        paint.setColor(0xaaee1122);
    }

    public void setPercent(float percent) {
        // Example: 45 gives 0.45, so a 400-pixel-wide canvas gets a 180-pixel bar. Values are not
        // clamped.
        scoreFraction = percent * 0.01f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, canvas.getWidth() * scoreFraction,
                        canvas.getHeight(), paint);

    }
}
