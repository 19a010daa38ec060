package unnamed;

import android.widget.Toast;

/**
 * Shows the long toast for the listener's activity; length 1 is Toast.LENGTH_LONG.
 */
class ToastRunnable implements Runnable {
    final DialogDismissToastListener owner;

    ToastRunnable(DialogDismissToastListener dismisslistener) {
        owner = dismisslistener;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, owner.activity.getString(2131230894), 1).show();
    }
}
