package unnamed;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one ObjectAnimator from name/value pairs: "ease" (Interpolator), "delay" (ms),
 * "onUpdate" (AnimatorUpdateListener, may be null); any other name is a float property animated
 * from its current value to the given one. The caller starts the animator.
 */
public class PropertyAnimatorHelper {
	public final ObjectAnimator animator;

	private PropertyAnimatorHelper(ObjectAnimator animator) {
		this.animator = animator;
	}

	public static PropertyAnimatorHelper animate(Object target, long duration, Object... args) {
		List<PropertyValuesHolder> holders = new ArrayList<PropertyValuesHolder>();
		Interpolator interpolator = null;
		long delay = 0L;
		AnimatorUpdateListener updateListener = null;
		// Arguments are read in pairs; an odd trailing one is ignored. Example: ("alpha", 1f,
		// "delay", 200) gives one alpha holder and a 200 ms delay.
		for (int i = 0; i + 1 < args.length; i += 2) {
			String key = (String) args[i];
			Object value = args[i + 1];
			if ("ease".equals(key)) {
				interpolator = (Interpolator) value;
			} else if ("delay".equals(key)) {
				delay = ((Number) value).longValue();
			} else if ("onUpdate".equals(key)) {
				updateListener = (AnimatorUpdateListener) value;
			} else {
				// With a single value, each property starts from whatever the target holds when
				// the animator starts.
				holders.add(PropertyValuesHolder.ofFloat(key, ((Number) value).floatValue()));
			}
		}
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
				holders.toArray(new PropertyValuesHolder[holders.size()]));
		animator.setDuration(duration);
		// Without a "delay" pair this is 0, so the animator starts at once.
		animator.setStartDelay(delay);
		// Without "ease" the animator keeps its default interpolator.
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		if (updateListener != null) {
			animator.addUpdateListener(updateListener);
		}
		return new PropertyAnimatorHelper(animator);
	}
}
