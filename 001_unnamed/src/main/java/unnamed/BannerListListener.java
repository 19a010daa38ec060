package unnamed;

/**
 * The banner list loaded for the home page.
 */
public interface BannerListListener extends BannerListCallback {
}
