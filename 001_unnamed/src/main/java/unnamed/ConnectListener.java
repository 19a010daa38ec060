package unnamed;

/**
 * A page of live wallpapers loaded for the home grid.
 */
public interface ConnectListener extends PagedCallback {
}
