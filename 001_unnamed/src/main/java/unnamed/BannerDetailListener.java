package unnamed;

/**
 * A banner's wallpaper detail loaded for the home page.
 */
public interface BannerDetailListener extends DetailCallback {
}
