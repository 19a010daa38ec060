package unnamed;

/**
 * Connectivity changes seen by the home activity.
 */
public interface AccountListener {
    void onConnected();

    void onDisconnected();
}
