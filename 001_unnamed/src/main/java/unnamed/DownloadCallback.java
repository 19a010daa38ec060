/*
 * Receives a download's start, pause, completion, progress percent and error, each keyed by its
 * id.
 */
package unnamed;

public interface DownloadCallback {
    void onStart(String id);

    void onPause(String id);

    void onComplete(String id);

    void onProgress(String id, int percent);

    void onError(String id);
}
