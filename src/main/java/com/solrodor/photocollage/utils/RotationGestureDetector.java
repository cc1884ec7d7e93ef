/*
 * Turns a two-finger touch sequence into a rotation angle. ACTION_DOWN records the first pointer
 * id, and ACTION_POINTER_DOWN records the second and takes a snapshot of both positions. Each
 * later ACTION_MOVE measures the current line between the two pointers against that snapshot,
 * stores the result in angle and calls the listener. Lifting or cancelling clears the ids, which
 * stops updates until pointers go down again.
 */
package com.solrodor.photocollage.utils;

import android.view.MotionEvent;

public class RotationGestureDetector {

	/**
	 * Positions captured when the second pointer goes down; every angle is measured against these,
	 * not against the previous move.
	 */
	private float firstX ;
	private float firstY ;
	private float secondX ;
	private float secondY ;

	private float angle;

	private OnRotateListener listener;
	
	/**
	 * -1 means no pointer is tracked in that slot.
	 */
	private int firstPointerId;
	private int secondPointerId;

	public static interface OnRotateListener {
		public void onRotate(RotationGestureDetector detector);
	}

	public RotationGestureDetector(OnRotateListener listener) {
		this.listener = listener;
		firstPointerId = -1;
		secondPointerId = -1;
	}

	/**
	 * Returns the angle of line (x1,y1)→(x2,y2) minus that of line (x3,y3)→(x4,y4), in
	 * degrees folded into [-180, 180]. For example, 350 becomes -10.
	 */
	private float calculateAngle(float x1, float y1, float x2, float y2,
			float x3, float y3, final float x4, final float y4) {
		// Java % keeps the sign of the dividend, so the value lies in (-360, 360) before folding.
		// Example: the second pointer starts directly right of the first (0°) and ends directly
		// below it on screen (90°, since y grows downward), giving 0 - 90 = -90.
		float degrees = (float) Math.toDegrees((float) Math.atan2(y1 - y2, x1 - x2)- (float) Math.atan2(y3 - y4, x3 - x4)) %360;
		if (degrees < -180.f)
			degrees += 360.0f;
		if (degrees > 180.f)
			degrees -= 360.0f;

		return degrees;
	}

	public float getAngle() {
		return angle;
	}

	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();

		switch (action) {
		// Any secondary lift clears the second id, even when the first finger is the one that
		// lifted, so rotation stops until another pointer goes down.
		case MotionEvent.ACTION_POINTER_UP:
			secondPointerId = -1;
			break;
		case MotionEvent.ACTION_UP:
			firstPointerId = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			firstPointerId = -1;
			secondPointerId = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// findPointerIndex returns -1 for an id not in this event; the checks below skip the
			// move instead of reading coordinates at a bad index.
			if (firstPointerId == -1 || secondPointerId == -1) break;

			int firstIndex  = event.findPointerIndex(firstPointerId);
			int secondIndex = event.findPointerIndex(secondPointerId);

			 int pointerCount = event.getPointerCount();
			 
			 if (firstIndex < 0 || firstIndex >= pointerCount) break;
			 if (secondIndex < 0 || secondIndex >= pointerCount) break;

			float px = event.getX(event.findPointerIndex(firstPointerId));
			float py = event.getY(event.findPointerIndex(firstPointerId));

			// angle between the initial and the current line through both pointers
			angle = calculateAngle(secondX, secondY, firstX, firstY,
					event.getX(event.findPointerIndex(secondPointerId)),
					event.getY(event.findPointerIndex(secondPointerId)), px, py);

			if (listener != null) {
				listener.onRotate(this);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A third finger replaces the second id and restarts the measurement from a new
			// snapshot.
			secondPointerId = event.getPointerId(event.getActionIndex());

			int downFirstIndex = event.findPointerIndex(firstPointerId);
			int downSecondIndex = event.findPointerIndex(secondPointerId);
			 int downPointerCount = event.getPointerCount();
			 
			 // If the first pointer is not in the event, the second id is dropped so that later
			 // moves are ignored.
			 if (downFirstIndex < 0 || downFirstIndex >= downPointerCount) {
				 secondPointerId = -1;
				 break;
			 }
			 if (downSecondIndex < 0 || downSecondIndex >= downPointerCount) {
				 secondPointerId = -1;
				 break;
			 }
			 
			firstX = event.getX(downFirstIndex);
			firstY = event.getY(downFirstIndex);
			secondX = event.getX(downSecondIndex);
			secondY = event.getY(downSecondIndex);
			break;
		case MotionEvent.ACTION_DOWN:
			firstPointerId = event.getPointerId(event.getActionIndex());

			break;

		default:
			break;
		}

		// The event is always reported as consumed.
		return true;
	}
}
