package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The banner pages: one image view per banner entry, loaded through the fragment's cache manager.
 * A tap loads that banner's wallpaper and opens its detail.
 */
class BannerAdapter extends PagerAdapter {
    /**
     * Reads bannerItems, cacheManager and activity from the fragment at bind time, so later
     * changes there are seen.
     */
    final HomeFragment homeFragment;
    final List<View> views;

    BannerAdapter(HomeFragment fragment, List<View> views) {
        homeFragment = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new banner list shows
        // at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view may still be attached from an earlier instantiate, and addView throws if it
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Views beyond the banner list get no image and no click handler.
        if (position < homeFragment.bannerItems.size()) {
            final ItemInfo banner = homeFragment.bannerItems.get(position);
            homeFragment.cacheManager.loadImage(banner.getId(), banner.getThumbUrl(), (ImageView) view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped once the fragment has no activity.
                    if (homeFragment.activity != null) {
                        new DetailLoadTask(homeFragment.activity, banner.getValue(), homeFragment).execute();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
