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
        Toast.makeText(owner.activity, owner.activity.getString(R.string.disable_home_toast), 1).show();
    }
}
