/*
 * Turns touch drags on a view into horizontal and vertical moves reported to a listener. Finger
 * motion is measured as fractions of the view size and shoved into one Particle1D per axis. The
 * caller calls update again and again; each call dissipates both particles and reports their
 * velocities as per-axis moves, so motion carries on and fades after release. A touch-down
 * notifies the listener and starts a grab, which a touch-up ends.
 */
package com.quanevex.android;

import android.view.MotionEvent;
import android.view.View;

import com.quanevex.physics.Particle1D;

public class TouchDragger {
    public interface OnDragListener {
        void dXMove(float dX);
        void dYMove(float dY);
        void onTouchDown();
    }

    /**
     * Shove gains per axis, with x four times stronger than y.
     */
    private final float X_TOUCHSHOVE = 200;
    private final float Y_TOUCHSHOVE = 50;

    private final float X_TOUCHRESPONSE = 100;
    private final float Y_TOUCHRESPONSE = 100;

    private View mView = null;
    private OnDragListener mListener = null;

    private float grabX = 0;
    private float grabY = 0;
    private boolean isGrabbed = false;

    private Particle1D physicsX = null;
    private Particle1D physicsY = null;
    public TouchDragger(View view, OnDragListener listener) {
        mView = view;
        mListener = listener;

        physicsY = new Particle1D(0.2f);
        physicsX = new Particle1D(0.2f);
    }

    /**
     * Returns true while either axis still has a non-zero velocity, so the caller can keep
     * scheduling updates until both have come to rest.
     */
    public boolean update() {
        boolean updating = false;
        if (physicsX != null) {
            physicsX.dissipate();

            // Update our x-position to the particle
            mListener.dXMove(physicsX.vel());

            if (physicsX.vel() != 0)
                updating = true;
        }
        if (physicsY != null) {
            physicsY.dissipate();

            mListener.dYMove(physicsY.vel());

            // The result is false only when the x axis was already at rest and the y velocity is
            // zero.
            if (!updating && physicsY.vel() == 0)
                updating = false;
            else
                updating = true;
        }

        return updating;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        // Coordinates are divided by the view size, so the same proportional finger motion gives
        // the same shove on views of any size.
        float x = event.getX() / mView.getWidth();
        float y = event.getY() / mView.getHeight();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mListener.onTouchDown();
            isGrabbed = true;
            grabX = x;
            grabY = y;
            return true;
        case MotionEvent.ACTION_UP:
            isGrabbed = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            // Moves with no touch-down before them are consumed but ignored.
            if (!isGrabbed) return true;
            // Deltas are taken from the previous move, not from the touch-down, because grabX and
            // grabY move forward each time. Example: a move of 0.01 of the width shoves x by 2,
            // while the same fraction vertically shoves y by 0.5.
            float dx = x - grabX;
            float dy = y - grabY;
            grabX = x;
            grabY = y;
            if (physicsX != null)
                physicsX.shove(X_TOUCHSHOVE * dx);
            else
                mListener.dXMove(X_TOUCHRESPONSE * dx);

            if (physicsY != null)
                physicsY.shove(Y_TOUCHSHOVE * dy);
            else
                mListener.dYMove(Y_TOUCHRESPONSE * dy);
            return true;
        }

        return false;
    }
}
