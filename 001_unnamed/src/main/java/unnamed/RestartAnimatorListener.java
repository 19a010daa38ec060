/*
 * Restarts an animation each time it ends, so the animation it is attached to runs in an endless
 * loop.
 */
package unnamed;

import com.telrara.custom.DotArrow;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class RestartAnimatorListener extends AnimatorListenerAdapter {

	final DotArrow arrow;

	public RestartAnimatorListener(DotArrow arrow) {
		this.arrow = arrow;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		animation.start();
	}

}
