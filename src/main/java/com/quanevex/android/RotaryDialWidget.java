/*
 * Image view that the user turns by dragging around its centre. A touch-down records the finger's
 * angle and the current rotation. Each move then sets the rotation to that starting rotation plus
 * the angle swept since. onDraw rotates the image about its centre by that rotation plus
 * rotOffset. setRot brings values into [0, 360) and forwards them to the listener. Until a
 * listener is set, touches are declined and the image is drawn unrotated.
 */
package com.quanevex.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;

public class RotaryDialWidget extends AppCompatImageView {
    private float grabRot = 0;
    private float rot0 = 0;
    private float mRot = 0;

    public float rotOffset = 0;

    private RotaryDialListener mListener = null;

    public interface RotaryDialListener {
        void onRotChange(float rot);
    }

    /**
     * Gives the angle of the touch from the view centre in degrees, clockwise from straight up,
     * from -180 to 180. atan2(dx, -dy) gives 0 above the centre and 90 to its right, because
     * screen y grows downward. Touches within a tenth of the half-width of the centre release the
     * grab and return 0. The centre uses halfwidth on both axes, so the view is taken to be
     * square.
     */
    private float phi(MotionEvent event) {
        // RELATIVE angle, where the 0 is interpreted as roughly "up"
        // The block of logic following this just subtracts the grab-angle
        // from each current angle measurement to make rotation intuitive.
        float halfwidth = getWidth() * 0.5f;
        float dx = event.getX() - halfwidth;
        float dy = event.getY() - halfwidth;
        if (dx * dx + dy * dy < 0.01f * halfwidth * halfwidth) {
            isGrabbed = false;
            return 0;
        }
        return (float) (Math.atan2(dx, -dy) * 180 / Math.PI);
    }


    public void setRot(float rot) {
        // The check is on the raw argument, so an equal value does not notify the listener, while
        // 370 with mRot at 10 still does.
        if (mRot == rot) return;

        // bring the value between 0-360
        while (rot < 0) rot += 360;
        // Example: -30 becomes 330 through the loop, and 370 becomes 10 through the modulo.
        mRot = rot % 360;

        if (mListener != null)
            mListener.onRotChange(mRot);
    }



    private boolean isGrabbed = false;
    public RotaryDialWidget(Context context, AttributeSet set) {
        super(context, set);

        initialize(context);
    }

    public void setListener(RotaryDialListener listener) {
        mListener = listener;
    }


    public void initialize(Context context) {
        setOnTouchListener(
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mListener == null) return false;

                    boolean isEventHandled = false;
                    final int action = MotionEventCompat.getActionMasked(event);

                    switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Grabbed before phi, which drops the grab for a touch near the centre.
                        isGrabbed = true;
                        grabRot = phi(event);
                        rot0 = mRot;
                        isEventHandled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // phi runs before the grab check, so a move near the centre also clears
                        // the grab, and the dial stays still until the next touch-down.
                        float theta = phi(event);
                        isEventHandled = true;

                        if (!isGrabbed) break;

                        invalidate();

                        // Example: grabbed at 80° with rot0 at 10, a move to 120° sets 10 + 40 =
                        // 50.
                        setRot(rot0 + theta - grabRot);
                        break;
                    default:
                        isEventHandled = false;
                    }

                    return isEventHandled;
                }
            });
    }

    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The canvas is translated to the centre and back so the rotation turns about the middle
        // rather than the top-left corner.
        canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);
        if (mListener != null)
            canvas.rotate(mRot + rotOffset);
        canvas.translate(getWidth() * -0.5f, getHeight() * -0.5f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
