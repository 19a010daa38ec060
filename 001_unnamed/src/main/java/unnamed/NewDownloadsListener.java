package unnamed;

/**
 * The new-downloads counters of the home activity changed.
 */
public interface NewDownloadsListener {
    /** A counter went up: a download finished or a picture was added. */
    void onNewDownloadsChanged();

    /** A counter was cleared. */
    void onNewDownloadsCleared();
}
