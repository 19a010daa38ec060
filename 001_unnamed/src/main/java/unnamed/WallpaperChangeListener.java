package unnamed;

/**
 * The new-downloads events as a page with a badge receives them.
 */
public interface WallpaperChangeListener extends NewDownloadsListener {
}
