package unnamed;

/**
 * A page of live wallpapers loaded for the home grid.
 */
public interface LivePageListener extends PagedCallback {
}
