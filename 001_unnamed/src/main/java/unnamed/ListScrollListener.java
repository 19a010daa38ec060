/*
 * Scroll listener used when SystemUtil reports that images cannot load during a fling. It pauses
 * both the live and static fetchers while the list flings and resumes them on any other scroll
 * state. onScroll is handled by FeedScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

class ListScrollListener extends FeedScrollListener {

    ListScrollListener(HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch scrolling both resume work, so the pause lasts only as long as the fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            homeFragment.activity.getLiveFetcher().setPauseWork(true);
            homeFragment.activity.getStaticFetcher().setPauseWork(true);
        } else {
            homeFragment.activity.getLiveFetcher().setPauseWork(false);
            homeFragment.activity.getStaticFetcher().setPauseWork(false);
        }
    }
}
