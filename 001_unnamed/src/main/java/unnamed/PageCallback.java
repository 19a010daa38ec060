package unnamed;

/**
 * Callback slot of the lock screen's main page.
 */
public interface PageCallback {
}
