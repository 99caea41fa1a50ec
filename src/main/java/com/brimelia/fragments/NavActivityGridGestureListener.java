/*
 * Reports right-to-left flings to an OnRTLListener.
 */
package com.brimelia.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class NavActivityGridGestureListener extends GestureDetector.SimpleOnGestureListener {

	public static final String TAG = "GestureListener";
	private OnRTLListener listener;

	public NavActivityGridGestureListener(OnRTLListener _listener) {
		this.listener = _listener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Without both events no distance can be measured, so the fling is not consumed.
		if (e1 == null || e2 == null) {
			return false;
		}
		int xDif = (int) Math.abs(e1.getX() - e2.getX()), yDif = (int) Math.abs(e1.getY() - e2.getY());
		// A fling that moves leftward more than vertically is consumed, but the listener runs only
		// above 1000 pixels per second.
		if(xDif > yDif){
			if (e1.getX() < e2.getX()) {
			}
			if (e1.getX() > e2.getX()) {
				if(Math.abs(velocityX) > 1000)
					listener.onRTLListener();
				return true;
			}
		} else {
			if (e1.getY() < e2.getY()) {
			}
			if (e1.getY() > e2.getY()) {
			}
		}
		return false;
	}

	public interface OnRTLListener {
		void onRTLListener();
	}
}
