/*
 * Places a button in the bottom-right corner of a host view and reports when a touch goes down
 * inside it. The button is sized and inset as fractions of the view's width, and it is drawn with
 * the overlay drawable that the listener supplies. The rectangle is worked out again from the
 * view's current size on every draw and every touch, so it follows layout changes with no stored
 * state.
 */
package com.quanevex.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class CornerTouchButton {
    public interface TouchButtonListener {
        void buttonPressed();
        Drawable buttonOverlay();
    }

    private View mView;
    private TouchButtonListener mListener;

    private float padding;
    private float width;
    private float hwRatio;

    private Paint paint;

    public CornerTouchButton(View view, TouchButtonListener listener,
            float padding_, float width_, float hwRatio_) {
        mView = view;
        mListener = listener;
        padding = padding_;
        width = width_;
        hwRatio = hwRatio_;

        paint = new Paint();
        paint.setColor(Color.RED);
    }

    /**
     * Height follows the button width, not the view height, and the padding is scaled by width for
     * both edges. Example: a 1000x800 view with width 0.2, hwRatio 0.5 and padding 0.05 gives
     * bwidth 200, bheight 100 and pad 50, so the rect is (750, 650, 950, 750).
     */
    private Rect buttonRect() {
        int w = mView.getWidth();
        int h = mView.getHeight();
        int bwidth = (int)(width * w);
        int bheight = (int)(hwRatio * bwidth);
        int pad = (int)(padding * w);
        return new Rect(w - bwidth - pad, h - bheight - pad, w - pad, h - pad);
    }

    public void draw(Canvas canvas) {
        Rect r = buttonRect();
        Drawable d = mListener.buttonOverlay();
        // A null overlay skips drawing, but the corner still responds to touches.
        if (d != null) {
            d.setBounds(r);
            d.draw(canvas);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            Rect r = buttonRect();
            if (r.contains((int)event.getX(), (int)event.getY())) {
                mListener.buttonPressed();
            }
            // Every ACTION_DOWN returns true, hit or miss, and all other actions return false.
            return true;
        }
        return false;
    }
}
