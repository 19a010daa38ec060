package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches a ResizeRelativeLayout first; returning true consumes it.
 */
public interface RelativeDispatchTouchListener {
	/**
	 * Returning false passes the event on as if no listener were set.
	 */
	boolean onDispatchTouchEvent(MotionEvent ev);
}
