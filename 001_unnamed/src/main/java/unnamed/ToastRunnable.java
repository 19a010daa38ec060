/*
 * Posted by DialogDismissToastListener one second after the home settings open. It reaches the
 * activity through that listener and shows the disable-home toast string.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the long toast for the listener's activity.
 */
class ToastRunnable implements Runnable {
    final DialogDismissToastListener owner;

    ToastRunnable(DialogDismissToastListener dismisslistener) {
        owner = dismisslistener;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.disable_home_toast), Toast.LENGTH_LONG).show();
    }
}
