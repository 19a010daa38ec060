package unnamed;

/**
 * The main page's callback when nobody listens.
 */
public class NoOpCallback implements PageCallback {
}
