package unnamed;

/**
 * A page of static pictures loaded for the home list.
 */
public interface StaticPageListener extends PagedImageCallback {
}
