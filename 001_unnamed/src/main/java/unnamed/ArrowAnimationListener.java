/*
 * Ties the arrow's visibility and frame animation to its translate animation. On start the arrow
 * is shown and the frames run; on end it is hidden, the frames stop, and the next run is
 * scheduled.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.telrara.screenlocker.lock.SlActivity;

public class ArrowAnimationListener implements android.view.animation.Animation.AnimationListener {
    final SlActivity activity;
    public ArrowAnimationListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mLockerArrowImg.setVisibility(View.GONE);
        if (activity.mLockerArrowFrameDraw.isRunning())
            activity.mLockerArrowFrameDraw.stop();
        // 0x3e9 is 1001, the code ArrowAnimHandler acts on, so the arrow animates again 3000 ms
        // after it ends.
        activity.animHandler.sendEmptyMessageDelayed(0x3e9, 3000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mLockerArrowImg.setVisibility(View.VISIBLE);
        activity.mLockerArrowFrameDraw.start();
    }
}
