package unnamed;

import android.widget.AbsListView;

/**
 * Pages the home feed: once its last row is in view, the next page is asked for.
 */
class FeedScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment homeFragment;

    FeedScrollListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires on every scroll callback while the last row is visible, so loadNextPage may
        // be called many times. An empty list never triggers it.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            homeFragment.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
