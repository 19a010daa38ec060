/*
 * Scrolls the given NotifyHorScroll to its default horizontal offset at y 0, then requests a
 * redraw.
 */
package unnamed;

import com.telrara.screenlocker.notification.NotifyHorScroll;

public class ScrollRunnable implements Runnable {
    final NotifyHorScroll scrollView;

    public ScrollRunnable(NotifyHorScroll mNotify) {
        scrollView = mNotify;
    }

    @Override
    public void run() {
        scrollView.scrollTo(NotifyHorScroll.defaultScrollX, 0);
        scrollView.postInvalidate();
    }
}
