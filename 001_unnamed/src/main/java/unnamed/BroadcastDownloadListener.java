/*
 * Reacts to download task events. Each progress event is broadcast with type 0, a speed and size
 * text, the progress value, the task id and the url. Completion is handed to the manager's
 * finishTask. Cancellation removes the task and reports failure with code -100. Pause does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

/**
 * Passes PackageDownloadTask events on to DownloadManager and, on start, to a broadcast.
 */
class BroadcastDownloadListener implements DownloadListener {
    final DownloadManager downloadManager;

    BroadcastDownloadListener(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onProgress(PackageDownloadTask task) {
        final Intent intent = new Intent("com.telrara.screenlocker.AslHomeActivity");
        intent.putExtra("type", 0);
        // Built as text, for example "120kbps | 300 / 1000", in the units PackageDownloadTask reports.
        intent.putExtra("process_speed", task.getSpeed() + "kbps | "
                + task.getDownloadedSize() + " / " + task.getTotalSize());
        intent.putExtra("process_progress", task.getProgress());
        intent.putExtra("id", task.getId());
        intent.putExtra("url", task.getUrl());
        downloadManager.mContext.sendBroadcast(intent);
    }

    @Override
    public void onPause(PackageDownloadTask task) {
    }

    @Override
    public void onComplete(PackageDownloadTask task) {
        downloadManager.finishTask(task);
    }

    @Override
    public void onError(PackageDownloadTask task, Throwable error, long code) {
        // Only errors with a throwable are shown, logged and passed to notifyFailed with their
        // code. A null throwable produces no action.
        if ((null != error)) {
            Toast.makeText(downloadManager.mContext, "Error: " + error.getMessage(), Toast.LENGTH_LONG)
                    .show();
            LogUtil.logErrorMessage(this, "errorDownload", "Error: " + error.getMessage());
            downloadManager.notifyFailed(task, code);
        }
    }

    @Override
    public void onCancel(PackageDownloadTask task) {
        // The task is removed before the failure is reported, with -100 as the code for a cancel.
        downloadManager.removeTask(task);
        downloadManager.notifyFailed(task, -100L);
    }

}
