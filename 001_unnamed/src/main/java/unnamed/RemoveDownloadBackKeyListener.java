package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RemoveDownloadBackKeyListener implements DialogInterface.OnKeyListener {
    final RemoveDownloadTask task;

    RemoveDownloadBackKeyListener(RemoveDownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
