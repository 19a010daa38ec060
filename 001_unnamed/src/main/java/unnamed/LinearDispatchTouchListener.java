package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches a ResizeLinearLayout first; returning true consumes it.
 */
public interface LinearDispatchTouchListener {
	boolean onDispatchTouchEvent(MotionEvent ev);
}
