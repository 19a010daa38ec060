package unnamed;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment homeFragment;

    ListScrollListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // the feed's last row is in view: ask for the next page
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            homeFragment.loadNextPage();
        }
    }

    /**
     * While the list is flinging, both fetchers are paused; any other scroll state resumes them.
     * This is installed only when SystemUtil.canLoadWhileFling() is false.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            homeFragment.activity.getLiveFetcher().setPauseWork(true);
            homeFragment.activity.getStaticFetcher().setPauseWork(true);
        } else {
            homeFragment.activity.getLiveFetcher().setPauseWork(false);
            homeFragment.activity.getStaticFetcher().setPauseWork(false);
        }
    }
}
