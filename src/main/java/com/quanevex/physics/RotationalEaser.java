package com.quanevex.physics;

public class RotationalEaser { // interface based class
	public interface RotationalEasingListener {
		float rot();
		void  setRot(float v);
	}

	/* instance variables */
	private float mGrease = 0.2f;
	public boolean isEasing = false;
	private float targetRot = 0;
	private RotationalEasingListener mListener;

	/* constructor */
	public RotationalEaser(RotationalEasingListener listener) {
		mListener = listener;
	}

	/* utility methods */
	public void setTarget(float _targetRot) {
		targetRot = _targetRot;
		isEasing = true;
	}
	public void setGrease(float grease) {
		mGrease = grease;
	}

	public void update() {
		/* if rotation easing is enabled move toward the target,
		 * otherwise return early */
		if (!isEasing) return;
		// Taking the sine makes gaps that differ by a full turn give the same step, and the step
		// shrinks as the gap closes.
		float diff = (float)Math.sin(targetRot - mListener.rot());
		// This stops once |sin| is under 0.001, a gap of about 0.001 radians.
		if (Math.abs(diff * diff) < 1e-6) { // close enough: snap to the target
			isEasing = false;
			mListener.setRot(targetRot);
		} else {
			mListener.setRot(mListener.rot() + mGrease * diff);
		}
	}

	public void cancelTarget() { //cancel easing
		isEasing = false;
	}
}
