package unnamed;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches a ResizeFrameLayout first; returning true consumes it.
 */
public interface FrameDispatchTouchListener {
	boolean onDispatchTouchEvent(MotionEvent ev);
}
