/*
 * Touch handler for views in the interest message panel. It lets the parent intercept from
 * ACTION_DOWN, blocks interception at ACTION_UP, then feeds the event to the view itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telrara.screenlocker.lock.InterestMsgFragment;

public class InterestTouchListener implements View.OnTouchListener {
    final InterestMsgFragment fragment;

    public InterestTouchListener(InterestMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        v.onTouchEvent(event); // 这里判断Touch返回true,需要
        // Returning true marks every event as consumed, so the rest of the gesture keeps coming to
        // this listener.
        return true;
    }
}
