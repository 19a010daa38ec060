package unnamed;

/**
 * The banner list loaded for the home page.
 */
public interface NetworkListener extends TypeListCallback {
}
