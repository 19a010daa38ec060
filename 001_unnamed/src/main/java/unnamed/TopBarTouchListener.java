package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A double tap on the home page's top bar scrolls the feed back to its top.
 */
class TopBarTouchListener implements View.OnTouchListener {
    private static final long DOUBLE_TAP_MILLIS = 400;

    final HomeFragment homeFragment;

    TopBarTouchListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                homeFragment.lastDownTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                if (homeFragment.lastDownTime - homeFragment.lastUpTime < DOUBLE_TAP_MILLIS
                        && homeFragment.listView != null) {
                    homeFragment.listView.setSelection(0);
                    homeFragment.lastUpTime = 0;
                } else {
                    homeFragment.lastUpTime = event.getEventTime();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
