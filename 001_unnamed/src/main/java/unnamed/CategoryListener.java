package unnamed;

/**
 * The new-downloads counters of the home activity changed.
 */
public interface CategoryListener {
    /** A counter went up: a download finished or a picture was added. */
    void onStateChanged();

    /** A counter was cleared. */
    void onBadgeRefresh();
}
