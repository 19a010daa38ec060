/*
 * Per-frame scroll step for the passlock panel. While the activity's Scroller reports remaining
 * offset, the panel layout is scrolled to the current position and invalidated so the next frame
 * draws.
 */
package unnamed;

import com.telrara.screenlocker.lock.SlActivity;

public class PasslockPanelScrollListener implements ComputeScrollCallback {
    final SlActivity activity;

    public PasslockPanelScrollListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComputeScroll() {
        if (activity.mPasslockPanelScroller != null && activity.mPasslockPanelScroller.computeScrollOffset()) {
            activity.mPasslockPanelLayout.scrollTo(activity.mPasslockPanelScroller.getCurrX(), activity.mPasslockPanelScroller.getCurrY());
            activity.mPasslockPanelLayout.invalidate();
        }
    }
}
