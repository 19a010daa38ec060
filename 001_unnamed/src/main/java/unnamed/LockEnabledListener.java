package unnamed;

/**
 * The lock was switched on or off from the home activity.
 */
public interface LockEnabledListener {
    /**
     * lockEnabled is the new state: true when the lock was switched on.
     */
    void onLockEnabledChanged(boolean lockEnabled);
}
