/*
 * Per-frame scroll step for the bottom layout. While the activity's Scroller still has offset to
 * compute and the animating flag is set, the layout moves to the current position and is redrawn.
 * When the scroll ends, the flag is cleared and a pending camera request is acted on.
 */
package unnamed;

import com.telrara.screenlocker.lock.SlActivity;

public class BottomLayoutScrollListener implements ComputeScrollCallback {
    final SlActivity activity;

    public BottomLayoutScrollListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComputeScroll() {
        if (activity.mBottomLayoutScroller != null) {
            if (activity.mBottomLayoutScroller.computeScrollOffset()) {
                if (activity.mBottomLayoutAnimating) {
                    activity.mBottomLayout.scrollTo(activity.mBottomLayoutScroller.getCurrX(), activity.mBottomLayoutScroller.getCurrY());
                    activity.mBottomLayout.invalidate();
                }
            } else if (activity.mBottomLayoutAnimating) {
                // scrolling finished: open the camera if it was requested
                activity.mBottomLayoutAnimating = false;
                // The request is consumed here, so a later scroll opens the camera only if
                // mCameraEnable is set again.
                if (activity.mCameraEnable) {
                    activity.mCameraEnable = false;
                    activity.openCamera();
                }
            }
        }
    }
}
