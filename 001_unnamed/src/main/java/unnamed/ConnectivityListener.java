package unnamed;

/**
 * Connectivity changes seen by the home activity.
 */
public interface ConnectivityListener {
    /**
     * onConnected and onDisconnected each fire on one change of connectivity.
     */
    void onConnected();

    void onDisconnected();
}
