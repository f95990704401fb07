/*
 * Turns two-finger touch movement into rotation steps. Pointer down or up events set a baseline
 * slope, and each move compares the new slope with it and reports the angle change and the
 * fingers' midpoint to the listener.
 */
package com.bm.library;

import android.view.MotionEvent;

public class RotateGestureDetector {

	public OnRotateListener listener;
	public float prevAngle;
	public float currAngle;

	public float firstX;
	public float firstY;
	public float secondX;
	public float secondY;

	public RotateGestureDetector(OnRotateListener listener) {
		this.listener = listener;
	}

	// Slope of the line through the first two pointers
	public final float calculateAngle(MotionEvent event) {
		firstX = event.getX(0);
		firstY = event.getY(0);
		secondX = event.getX(1);
		secondY = event.getY(1);
		// Equal x values give plus or minus Infinity, which atan maps to 90 degrees; coincident
		// pointers give NaN, which fails the range check below.
		return (secondY - firstY) / (secondX - firstX);
	}

	public void onTouchEvent(MotionEvent event) {
		int what = event.getActionMasked();
		switch (what) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 2) {
				prevAngle = calculateAngle(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				currAngle = calculateAngle(event);

				double atani = Math.atan(currAngle);
				double atanj = Math.atan(prevAngle);
				double degreei = Math.toDegrees(atani);
				double degreej = Math.toDegrees(atanj);
				double degree = degreei - degreej;
				// Each atan lies between -90 and 90, so a line crossing vertical, say 89 to -89,
				// yields -178 and is skipped.
				if (Math.abs(degree) <= 120) {
					listener.onRotate((float) degree,
							(firstX + secondX) / 2, (firstY + secondY) / 2);
				}
				// The baseline moves on even when a step was skipped.
				prevAngle = currAngle;
			}
			break;
		}
	}
}
