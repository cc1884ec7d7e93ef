package com.solrodor.photocollage.utils;

import android.view.MotionEvent;

public class RotationGestureDetector {

	private float firstX ;
	private float firstY ;
	private float secondX ;
	private float secondY ;

	private float angle;

	private OnRotateListener listener;
	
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
	 * Returns the angle of line (x,y)→(endX2,y2) minus that of line (endX3,y3)→(endX4,y4), in
	 * degrees folded into [-180, 180]. For example, 350 becomes -10.
	 */
	private float calculateAngle(float x, float y, float endX2, float y2,
			float endX3, float y3, final float endX4, final float y4) {
		float angle6 = (float) Math.toDegrees((float) Math.atan2(y - y2, x - endX2)- (float) Math.atan2(y3 - y4, endX3 - endX4)) %360;
		if (angle6 < -180.f)
			angle6 += 360.0f;
		if (angle6 > 180.f)
			angle6 -= 360.0f;

		return angle6;
	}

	public float getAngle() {
		return angle;
	}

	/**
	 * Always returns true, whatever the event. getAngle measures from the pointer positions
	 * captured at the last ACTION_POINTER_DOWN, not from the previous move.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();

		switch (action) {
		// Any non-final lift clears the second id. Rotation then stops until another pointer goes
		// down.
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
			// Rotation needs both ids set. A single-finger move leaves angle unchanged.
			if (firstPointerId == -1 || secondPointerId == -1) break;

			int firstIndex  = event.findPointerIndex(firstPointerId);
			int secondIndex = event.findPointerIndex(secondPointerId);

			 int pointerCount = event.getPointerCount();
			 
			 // findPointerIndex gives -1 for an id that is absent from this event, so both indices
			 // are checked before use.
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
			// A third finger replaces the second id and re-baselines the start line.
			secondPointerId = event.getPointerId(event.getActionIndex());

			int is = event.findPointerIndex(firstPointerId);
			int iss = event.findPointerIndex(secondPointerId);
			 int pointerCount2 = event.getPointerCount();
			 
			 // If either pointer cannot be found, the second id is dropped so later moves are
			 // ignored.
			 if (is < 0 || is >= pointerCount2) {
				 secondPointerId = -1;
				 break;
			 }
			 if (iss < 0 || iss >= pointerCount2) {
				 secondPointerId = -1;
				 break;
			 }
			 
			firstX = event.getX(is);
			firstY = event.getY(is);
			secondX = event.getX(iss);
			secondY = event.getY(iss);
			break;
		case MotionEvent.ACTION_DOWN:
			firstPointerId = event.getPointerId(event.getActionIndex());

			break;

		default:
			break;
		}

		return true;
	}
}
