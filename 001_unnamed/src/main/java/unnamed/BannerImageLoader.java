package unnamed;

import android.content.Context;

/**
 * The banner images' loader: an ImageLoader that decodes down to the banner's height.
 */
public class BannerImageLoader extends ImageLoader {

    public BannerImageLoader(Context context, int maxHeight, String cacheDir) {
        // Same as ImageLoader, with its last flag fixed to true.
        super(context, maxHeight, cacheDir, true);
    }
}
