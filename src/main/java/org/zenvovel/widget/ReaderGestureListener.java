/*
 * Listener for both ordinary gestures and pinch scaling; ReaderView passes to handleTouch the
 * touch events that neither detector consumed.
 */
package org.zenvovel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public abstract class ReaderGestureListener extends GestureDetector.SimpleOnGestureListener
	implements ScaleGestureDetector.OnScaleGestureListener {
	protected abstract void handleTouch(MotionEvent event);
}
