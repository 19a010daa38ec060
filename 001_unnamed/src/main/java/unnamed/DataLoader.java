package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Pages the feed from the server: live wallpapers through PagedLoadTask and static pictures
 * through PagedImageLoadTask, PAGE_SIZE items from the given skip. One request of each kind runs at
 * a time, and once a page comes back short no later page of that kind is asked for until a load
 * from skip 0.
 */
public class DataLoader {
    static final int PAGE_SIZE = 10;

    private static final int NONE = 0;
    private static final int LIVE = 1;
    private static final int IMAGES = 2;

    // live pages asked for and not failed
    private int pageIndex;
    private int imagePageIndex;
    // with a detail pager: how many items it holds, so its last index asks for the next page
    private int pageCount = PAGE_SIZE;

    private boolean liveLoading;
    private boolean imagesLoading;
    private boolean liveEnded;
    private boolean imagesEnded;
    private int failedKind = NONE;

    public void load(Context context, int skip, boolean showProgress, final PagedCallback... listeners) {
        // A call made while a page is loading is dropped, and so is any skip above 0 after the
        // end. Skip 0 always restarts.
        if (liveLoading || (skip > 0 && liveEnded)) {
            return;
        }
        if (skip == 0) {
            liveEnded = false;
        }
        liveLoading = true;
        // Counted before the result arrives; handleLoadError takes it back on failure.
        pageIndex++;
        PagedCallback tracker = new PagedCallback() {
            @Override
            public void onPageLoaded(List<WallpaperInfo> items, boolean success) {
                liveLoading = false;
                // failedKind keeps only the most recent result of either kind.
                failedKind = success ? NONE : LIVE;
                // A failed or null result leaves the end flag as it was.
                if (success && items != null) {
                    // For example, 10 plus a full page of 10 and then a short page of 4 gives 24,
                    // and the short page ends paging.
                    pageCount += items.size();
                    liveEnded = items.size() < PAGE_SIZE;
                }
                for (PagedCallback listener : listeners) {
                    listener.onPageLoaded(items, success);
                }
            }
        };
        new PagedLoadTask(context, skip, PAGE_SIZE, showProgress).execute(tracker);
    }

    public void load(Context context, int skip, boolean showProgress, final PagedImageCallback... listeners) {
        if (imagesLoading || (skip > 0 && imagesEnded)) {
            return;
        }
        if (skip == 0) {
            imagesEnded = false;
        }
        imagesLoading = true;
        imagePageIndex++;
        PagedImageCallback tracker = new PagedImageCallback() {
            @Override
            public void onImagesLoaded(List<MarkedItem> items, boolean success) {
                imagesLoading = false;
                failedKind = success ? NONE : IMAGES;
                if (success && items != null) {
                    // Image pages do not add to pageCount.
                    imagesEnded = items.size() < PAGE_SIZE;
                }
                for (PagedImageCallback listener : listeners) {
                    listener.onImagesLoaded(items, success);
                }
            }
        };
        new PagedImageLoadTask(context, skip, PAGE_SIZE, showProgress).execute(tracker);
    }

    /**
     * Called by a listener given a failed page: that page counts as not asked for, so it is asked
     * for again on the next load.
     */
    public void handleLoadError() {
        if (failedKind == LIVE && pageIndex > 0) {
            pageIndex--;
        } else if (failedKind == IMAGES && imagePageIndex > 0) {
            imagePageIndex--;
        }
        failedKind = NONE;
    }

    /**
     * Live pages asked for so far; 0 while none has been asked for or every one failed.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
