package unnamed;

/**
 * The lock was switched on or off from the home activity.
 */
public interface ActivityRefreshListener {
    void onLockEnabledChanged(boolean lockEnabled);
}
