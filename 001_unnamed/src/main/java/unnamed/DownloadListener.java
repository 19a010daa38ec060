/*
 * Callbacks a PackageDownloadTask uses to report errors, progress, pausing, completion and
 * cancellation of a download.
 */
package unnamed;

public interface DownloadListener {
    void onError(PackageDownloadTask task, Throwable throwable, long total);

    void onProgress(PackageDownloadTask task);

    void onPause(PackageDownloadTask task);

    void onComplete(PackageDownloadTask task);

    void onCancel(PackageDownloadTask task);
}
