package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Shared animation curves.
 */
public final class Interpolators {
	/** Starts and ends slowly, faster in the middle. */
	public static final Interpolator EASE = new AccelerateDecelerateInterpolator();

	/**
	 * There are no instances. The interpolator holds no state, so one object serves every
	 * animation.
	 */
	private Interpolators() {
	}
}
