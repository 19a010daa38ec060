package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telrara.screenlocker.lock.SlUnlockMainPage;

/**
 * The main page's message list: the parent may intercept once the press begins, but not after
 * release. The event is always consumed.
 */
public class ParentTouchListener implements View.OnTouchListener {
    final SlUnlockMainPage page;

    public ParentTouchListener(SlUnlockMainPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once the press begins, the parent may take over the gesture, for example to
                // scroll.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // After release the parent may no longer intercept.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // The view still handles the event itself; returning true keeps the rest of the gesture
        // coming here.
        v.onTouchEvent(event);
        return true;
    }
}
