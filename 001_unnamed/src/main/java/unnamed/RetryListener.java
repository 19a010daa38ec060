package unnamed;

/**
 * A page of static pictures loaded for the home list.
 */
public interface RetryListener extends PagedImageCallback {
}
