package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Loads the banner list through BannerListTask and remembers whether a non-empty list arrived.
 */
public class BannerListLoader {
    private boolean loaded;
    private boolean loading;

    public void load(Context context, final BannerListCallback callback) {
        // One request at a time: calls made while loading are dropped, and their callbacks never
        // run.
        if (loading) {
            return;
        }
        loading = true;
        new BannerListTask(context).execute(new BannerListCallback() {
            @Override
            public void onBannersLoaded(List<ItemInfo> banners, boolean success) {
                loading = false;
                // An empty or failed result leaves isLoaded false.
                loaded = success && banners != null && !banners.isEmpty();
                callback.onBannersLoaded(banners, success);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Marks the banner list as not loaded, so a reconnect asks for it again.
     */
    public void reset() {
        loaded = false;
    }
}
