package unnamed;

public interface DownloadListener {
    void onError(DownloadTask3 task, Throwable throwable, long total);

    void onStart(DownloadTask3 task);

    void onPause(DownloadTask3 task);

    void onComplete(DownloadTask3 task);

    void onCancel(DownloadTask3 task);
}
