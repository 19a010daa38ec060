/*
 * Shows a swipeable pager of wallpaper details starting at a chosen index, with a title bar, a
 * back control and a new-download badge. show() builds the fragment, copies in the list, replaces
 * the content area and logs an analytics event; the lifecycle then registers it with the host
 * activity for download and key callbacks. The items list backs the pager adapter, and outside
 * banner mode DataLoader appends pages through onPageLoaded when the user reaches the last known
 * page. The static fragments map and handler let background preview downloads reach the page
 * fragment by its position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.slidingmenu.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment extends BaseFragment implements WallpaperChangeListener, KeyPressListener, DetailCallback, PagedCallback {

    // Whether it is entering banner
    boolean bannerMode;

    /**
     * Page count from the caller; it is given to the DataLoader and compared with mIndex to decide
     * whether to load more at start.
     */
    private int pageCount;
    /**
     * When non-null, back handling here and in DetailClickListener may reset to the home page
     * instead of popping.
     */
    String category;
    /**
     * Starting pager position, also used to choose the first title.
     */
    private int mIndex;
    AslHomeActivity homeActivity;
    private TextView titleView;
    private TextView badgeView;
    
    private DetailPagerAdapter pagerAdapter;
    
    /**
     * Shared with the adapter and page listener, and its size is the pager's page count, so each
     * change is followed by notifyDataSetChanged.
     */
    List<WallpaperInfo> items = new ArrayList<WallpaperInfo>();
    
    /**
     * Static map from pager position to live page fragment, filled in getItem and cleared in
     * destroyItem; DetailHandler reads it. Being static, it is shared by every DetailFragment
     * instance.
     */
    static SparseArray<DetailItemFragment> fragments 
        = new SparseArray<DetailItemFragment>();
    
    // Used to process video preview download
    DownloadThread downloader = new DownloadThread();
    
    /**
     * Passed to every PreviewDownloadTask, so a finished download reaches the page fragment by its
     * position.
     */
    static Handler handler = new DetailHandler();

    /**
     * commitAllowingStateLoss lets the transaction go through even after the activity has saved
     * its state, and addToBackStack makes back return to the previous screen.
     */
    public static void show(FragmentActivity activity, int index, List<WallpaperInfo> items, int pageCount, boolean isBannerMode) {
        DetailFragment fragment = new DetailFragment();
        fragment.setData(index, items, pageCount, isBannerMode);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.contentLayout, fragment, "DetailFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        
        // Report the browse event
        Map<String, String> map = new HashMap<String, String>();
        map.put("to", "detail");
        if (isBannerMode && items != null && items.get(0) != null) {
            map.put("banner", items.get(0).getName());
        }
        MobclickAgent.onEvent(activity, "event_browse", map);
    }
    
    /**
     * Copies the caller's elements into items instead of keeping the caller's list, so appends
     * made here do not change it; items must not be null.
     */
    private void setData(int index, List<WallpaperInfo> items, int pageCount, boolean isBannerMode) {
        this.mIndex = index;
        this.pageCount = pageCount;
        this.bannerMode = isBannerMode;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoCall(this, "onCreate");
        
        homeActivity = (AslHomeActivity) getActivity();
        // Registers for badge callbacks; onDestroy removes it again.
        homeActivity.addDownloadListener(this);
        
        // With nothing to show, one pop is queued per back-stack entry, which also removes this
        // fragment.
        if (this.items.isEmpty()) {
            // should exit the page
            FragmentManager fm = homeActivity.getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            for (int i = count; i > 0; i--) {
                fm.popBackStack();
            }
        }
        // Banner mode shows a fixed list with no paging.
        if (!bannerMode) {
            this.pageLoader = new DataLoader();
            this.pageLoader.setPageCount(pageCount);
            if ((pageLoader == null)) {
                return;
            }
            // If the page opened first is already the last known one, the next batch is requested
            // at once; for example, pageCount 20 with mIndex 19 calls load with items.size().
            if (mIndex == pageCount - 1) {
                this.pageLoader.load(homeActivity, items.size(), true, this);
            }
        }
          
    }
    
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logInfoCall(this, "onActivityCreated");
        
        // Turns off opening the sliding menu by touch while this page is shown.
        homeActivity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LogUtil.logInfoCall(this, "onCreateView");
        View team_layout = inflater.inflate(R.layout.detail_page_layout, container, false);
        
        LinearLayout back = (LinearLayout)team_layout.findViewById(R.id.ll_addr);
        titleView = (TextView) team_layout.findViewById(R.id.tv_addr);
        
        FrameLayout downloadPage = (FrameLayout)team_layout.findViewById(R.id.page_download);
        
        badgeView = (TextView)team_layout.findViewById(R.id.tv_badge);
        
        updateBadge();

        // The back area and the download entry share one listener type, which switches on the view
        // id.
        back.setOnClickListener(new DetailClickListener(this));
        
        downloadPage.setOnClickListener(new DetailClickListener(this));

        pagerAdapter = new DetailPagerAdapter(this, getChildFragmentManager());
        ViewPager pager = (ViewPager) team_layout.findViewById(R.id.ap_pager);
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin((int) getResources().getDimension(
                R.dimen.detail_pager_margin));
        // Keeps one neighbouring page on each side alive, so getItem runs for those neighbours
        // early and their preview downloads start before they are shown.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(mIndex);
        pagerAdapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new DetailPageListener(this));
        
        // Guarded because an empty list would make items.get(mIndex) throw.
        if (items != null && items.size() > 0) {
            setTitle(items.get(mIndex).getName());
        }
        
        return team_layout;
    }

    @Override
    public void onResume() {
        LogUtil.logInfoCall(this, "onResume");
        super.onPageStart("DetailFragment");
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page fragment.
        pagerAdapter.notifyDataSetChanged();
        // Sets tab index 3 for this screen. Other checks here compare the index with 1 and 2.
        homeActivity.setTabIndex(3);
        homeActivity.addKeyListener(this);
        homeActivity.getLiveFetcher().setExitTasksEarly(false);
        
        
    }

    @Override
    public void onPause() {
        LogUtil.logInfoCall(this, "onPause");
        super.onPageEnd("DetailFragment");
        homeActivity.removeKeyListener(this);
        homeActivity.getLiveFetcher().setPauseWork(false);
        // Paired with onResume, which turns exit-early off again; the cache is flushed when
        // leaving.
        homeActivity.getLiveFetcher().setExitTasksEarly(true);
        homeActivity.getLiveFetcher().flushCache();
    }
    
    @Override
    public void onStop() {
        LogUtil.logInfoCall(this, "onStop");
        super.onStop();
        
   }

    @Override
    public void onDestroy() {
        LogUtil.logInfoCall(this, "onDestroy");
        // Stops the preview download thread and drops the activity reference, so nothing may use
        // homeActivity after this.
        downloader.exit();
        homeActivity.removeDownloadListener(this);
        homeActivity = null;
        super.onDestroy();
    }

    final void setTitle(String title) {
        titleView.setText(title);
    }
    
    /**
     * The badge shows the sum of two counters stored in preferences. For example, 2 and 3 shows
     * "5", while 0 and 0 hides the badge.
     */
    private void updateBadge() {
        int badgeCount = PreferenceUtil.getInt(homeActivity,
                "newDownloaded", 0) + PreferenceUtil.getInt(homeActivity, "newStaticDownloaded", 0);
        if (badgeCount == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(badgeCount + "");
        }
    }
    
    
    //---- Page Loader Logic ----
    public DataLoader pageLoader;
    
    @Override
    public void onPageLoaded(final List<WallpaperInfo> newList, final boolean success) {
        // A successful load with a null list leaves items as they are; a failed load is handed to
        // the loader's error handling.
        if (success) {
            if (newList != null) {
                items.addAll(newList);
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            pageLoader.handleLoadError();
        }
    }

    @Override
    public void onNewDownloadsChanged() {
        // Leaves the badge unchanged while the tab index is 2.
        if (homeActivity.getTabIndex() != 2) {
            updateBadge();
        }
    }

    @Override
    public void onNewDownloadsCleared() {
        updateBadge();
        
    }

    /**
     * Replaces the whole list, unlike onPageLoaded, which appends. It does nothing before
     * onCreateView creates pagerAdapter, and the title comes from the first item, so newList must
     * not be empty.
     */
    @Override
    public void onDetailLoaded(final List<WallpaperInfo> newList, final boolean success) {
        if (success && pagerAdapter != null) {
            items.clear();
            items.addAll(newList);
            pagerAdapter.notifyDataSetChanged();
            setTitle(newList.get(0).getName());
        }
    }

    @Override
    public boolean onBackPressed() {
        int count = homeActivity.getSupportFragmentManager().getBackStackEntryCount();
        // Returning true consumes the back key; false lets the default back handling pop this
        // page.
        if (category != null && count == 1 && homeActivity.getTabIndex() != 1) {
            // switch to home page
            HomeFragment.resetToHome(homeActivity);
            return true;
        } else {
            return false;       // not intercepting onBackPressed
        }
    }

    @Override
    public boolean onMenuPressed() {
        // The menu key is never consumed.
        return false;
    }

    
    
}
