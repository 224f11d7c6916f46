package com.quanevex.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class VerticalDialWidget extends View {
    public interface VDialListener {
        void onVDialDel(float val);
        // Supplies the current value when the dial is grabbed
        float loadVal();
    }

    private float grabVal = 0.0f;
    private float v0 = 0;

    boolean isGrabbed = false;

    public float val = 0;

    Paint paint;

    float sensitivity = 0.7f;

    final float spacing_ = 0.1f;
    final float strokewidth_ = 0.02f;

    //** No, this shouldn't be hard-coded in here.
    float maxVal = 10;
    float minVal = 0;
    float offsetFactor = 0;

    VDialListener listener = null;

    public VerticalDialWidget(final Context context, AttributeSet set) {
        super(context, set);
        this.paint = new Paint();
        paint.setColor(0xffdddddd);

        setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener == null)
                        return false;

                    int action = MotionEventCompat.getActionMasked(event);
                    // Fraction of the view height, 0 at top.
                    final float y = event.getY() / getHeight();

                    switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        if (!isGrabbed) return true;

                        // Dragging up raises the value; sensitivity is the change for a
                        // full-height drag. With the default 0.7, dragging up half the height adds
                        // 0.35; after setMinMax(0, 10) it adds 1.5.
                        val = Math.min(maxVal, v0 - sensitivity * (y - grabVal));
                        val = Math.max(minVal, val);

                        invalidate();
                        listener.onVDialDel(val);
                        return true;
                    case MotionEvent.ACTION_UP:
                        isGrabbed = false;
                        return true;
                    // A second finger ends the grab; moves are ignored until a fresh down.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        isGrabbed = false;
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        isGrabbed = true;
                        grabVal = y;
                        // The start value comes from the listener, not val, so changes made
                        // elsewhere are picked up at each grab.
                        v0 = listener.loadVal();
                        return true;
                    }

                    return false;
                }
            });
    }

    // Changes the range
    // NOTE: the Dial assumes the current value is valid
    // (and not altered by this call)
    public void setMinMax(float min, float max) {
        minVal = min;
        maxVal = max;
        sensitivity = 0.3f * (maxVal - minVal);

        // This constant is used for the rotating LABEL offset with respect
        // to the current value
        offsetFactor = 0.7f / sensitivity;
    }

    public void setListener(VDialListener l) {
        listener = l;
    }

    protected void onDraw(Canvas canvas) {
        // The scale of the display
        float h = getHeight();
        float w = getWidth();

        float margin = w * 0.2f;

        paint.setStrokeWidth(h * strokewidth_);

        // The offset modulates with the current value to selectively
        // size up the label lines as they move
        float offset = -spacing_ - offsetFactor * (val - minVal) % spacing_;

        float lx1 = margin;
        float lx2 = w * 0.8f;
        // Starting above the top keeps the top edge covered while lines scroll in.
        for (float y = offset; y < 1f; y += spacing_) {
            // Alpha falls with distance from mid-height: 400 at the centre, 300 at either edge.
            paint.setAlpha((int)(400.0 - Math.abs((double) y - 0.5) * 200.0));
            canvas.drawLine(lx1, h * y, lx2, h * y, paint);
        }
    }
}
