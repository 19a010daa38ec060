/*
 * Builds the home screen: an optional timed splash image, a first-run guide inflated from a stub,
 * a top bar with a count of new downloads, and a ListView whose header holds an auto-rotating
 * banner and two tabs. onCreate starts the banner list load and the first page load, and
 * onCreateView builds the views. The loader callbacks then append items to gridItems or listItems,
 * or replace bannerItems and rebuild the banner views. Package-level fields are shared with the
 * small listener classes. One loading dialog is shown after the splash or guide and is discarded
 * when the first load result arrives. onDestroy sets activity, listView and dataLoader to null, so
 * any callback that arrives later must check them.
 */
package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrara.custom.MyViewPager;
import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.slidingmenu.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class HomeFragment extends BaseFragment implements ConnectivityListener, NewDownloadsListener, KeyPressListener,
        BannerListListener, BannerDetailListener, ItemListener, LivePageListener, StaticPageListener {
    /**
     * Holds the splash countdown only while it may still fire. SplashClickListener and
     * SplashFadeListener cancel it and set it to null, and onCreateView reads it to tell whether
     * the splash was started.
     */
    public CountDownTimer splashTimer = null;
    RelativeLayout splashLayout;
    ImageView splashImage;
    private RelativeLayout guideLayout;
    ViewStub splashStub;
    private Button settingsButton, otherButton;
    private View headerView;

    LinearLayout loadingLayout;
    ListView listView;
    private View gridIndicator, listIndicator;
    private TextView gridTabText, listTabText;
    LiveGridAdapter gridAdapter;
    WallpaperGridAdapter listAdapter;
    private RelativeLayout gridTabLayout, listTabLayout;
    private BannerListLoader resourceLoader;
    DataLoader dataLoader;
    private LinearLayout bannerLayout;
    private FrameLayout bannerFrame;
    private LinearLayout hintLayout;
    private TextView newCountText;
    LoadingDialog loadingDialog;
    private FrameLayout bannerContainer;
    MyViewPager bannerPager;
    private Timer bannerTimer;
    private LinearLayout bannerIndicatorLayout;
    /**
     * buildBannerViews rebuilds bannerViews and bannerDots together, one entry per item in
     * bannerItems, so their sizes always match. BannerTask wraps bannerIndex by the size of
     * bannerDots.
     */
    private List<View> bannerViews = new ArrayList<>();
    List<View> bannerDots = new ArrayList<>();
    /**
     * Items of the grid tab and the list tab. Each load result appends to one of them, and
     * loadNextPage passes the current tab's size with its next request.
     */
    List<WallpaperInfo> gridItems = new ArrayList<>();
    List<MarkedItem> listItems = new ArrayList<>();
    List<ItemInfo> bannerItems = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    /**
     * Loads banner images. onPause pauses it and onDestroy closes it.
     */
    BannerImageLoader cacheManager;

    AslHomeActivity activity;
    long lastDownTime, lastUpTime;
    /**
     * The current banner page. BannerTask advances it on the Timer thread, and BannerHandler
     * applies it to the pager.
     */
    int bannerIndex = 0;
    /**
     * Starts at 1, so the first list built uses the list tab. initListView, updateTabColors,
     * onItemClicked and loadNextPage act only on the values 0 and 1.
     */
    int tabMode = 1; // 0: grid, 1: list
    int pendingTab = 0;
    /**
     * A Handler created with no Looper argument binds to the Looper of the thread that constructs
     * the fragment. BannerTask posts to it from its Timer thread.
     */
    Handler handler = new BannerHandler(this);

    public HomeFragment() {
    }

    /**
     * Puts a fresh HomeFragment into contentLayout, unless the activity already reports tab 1.
     * HomeFragment.onResume sets that tab index, so nothing happens while home is in front.
     */
    public static void resetToHome(AslHomeActivity activity) {
        if (activity.getTabIndex() != 1) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // popBackStack only queues a pop, so the loop counts down from the starting count
            // instead of rereading it. With 3 entries, three pops are queued.
            for (int i = fm.getBackStackEntryCount(); i > 0; --i) {
                fm.popBackStack();
            }

            HomeFragment homeFragment = new HomeFragment();

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentLayout, homeFragment, "HomeFragment");
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // was saved. The cost is that the change is not kept if that state is restored.
            ft.commitAllowingStateLoss();

            // Records the analytics event "event_browse" with "to" set to "home".
            HashMap<String, String> map = new HashMap<>();
            map.put("to", "home");
            MobclickAgent.onEvent(activity, "event_browse", map);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nearly every method uses this cached activity. onDestroy sets it to null.
        activity = (AslHomeActivity) getActivity();
        // When AppInfoUtils.isMeizuFlyme returns true, the fragment asks for an options menu and
        // hides the action bar.
        if (AppInfoUtils.isMeizuFlyme(activity)) {
            setHasOptionsMenu(true);
            AppInfoUtils.hideActionBar(activity);
        }
        // Registers for download and connectivity callbacks. onDestroy removes both.
        activity.addDownloadListener(this);
        activity.addConnectionListener(this);

        int maxHeight = getResources().getDimensionPixelSize(R.dimen.banner_max_height);
        // Banner images are loaded against banner_max_height and cached under bannerCacheDirPath,
        // sharing the activity's thumbnail cache.
        cacheManager = new BannerImageLoader(getActivity(), maxHeight,
                Constants.bannerCacheDirPath);
        cacheManager.setImageCache(activity.getThumbCache());

        resourceLoader = new BannerListLoader();
        // Starts the banner list load. Its result arrives in onBannersLoaded.
        resourceLoader.load(activity, this);

        dataLoader = new DataLoader();
        // Requests the first page with 0 as the count already held and this fragment as the
        // static-page listener.
        dataLoader.load(activity, 0, false, new StaticPageListener[]{this});

        // The dialog is prepared here but shown later, by showLoading, the guide buttons or the
        // splash fade. The first load result dismisses it and sets it to null.
        loadingDialog = new LoadingDialog(activity, null,
                activity.getString(R.string.dialog_loading));
        loadingDialog.prepare();
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main, container, false);

        // init components
        initGuide(view);
        initTopBar(view);
        initListView(view);

        // The activity's openedToLocal flag makes the splash run only for the first home fragment
        // the activity creates. Later ones unlock swiping at once.
        if (!activity.openedToLocal) {
            activity.openedToLocal = true;
            initSplash(view);
        } else {
            // fullscreen touch mode
            activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }

        // While the splash runs, the dialog stays hidden. SplashFadeListener shows it once the
        // splash is gone.
        if (splashTimer != null && loadingDialog != null) {
            loadingDialog.hide();
        }
        return view;
    }

    @Override
    public void onResume() {
        // setTabIndex(1) below is what makes resetToHome do nothing while this fragment is in
        // front.
        super.resumePage("HomeFragment");
        // Refreshes the guide buttons in case settings changed while the user was away, for
        // example after GuideSettingsClickListener opened them.
        updateSettingsButtons();
        activity.setTabIndex(1);
        activity.addKeyListener(this);
        // Lets the fetchers and banner loader run again after onPause told them to exit early.
        activity.getLiveFetcher().setExitTasksEarly(false);
        activity.getStaticFetcher().setExitTasksEarly(false);
        cacheManager.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.pausePage("HomeFragment");
        activity.removeKeyListener(this);
        // For each fetcher and the banner loader, any pause left by a fling is lifted first, then
        // running tasks are told to exit early and the cache is flushed. onResume undoes the
        // exit-early flag.
        activity.getLiveFetcher().setPauseWork(false);
        activity.getLiveFetcher().setExitTasksEarly(true);
        activity.getLiveFetcher().flushCache();
        activity.getStaticFetcher().setPauseWork(false);
        activity.getStaticFetcher().setExitTasksEarly(true);
        activity.getStaticFetcher().flushCache();

        cacheManager.setPauseWork(false);
        cacheManager.setExitTasksEarly(true);
        cacheManager.flushCache();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Cancelling the banner timer stops BannerTask from posting to the handler after the
        // fragment is gone.
        cacheManager.close();
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        activity.removeDownloadListener(this);
        activity.removeConnectionListener(this);
        // activity becomes null here; onPageLoaded and onBannersLoaded return early on that.
        listView = null;
        dataLoader = null;
        activity = null;
    }

    private void initSplash(View view) {
        // no touch mode
        activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // Swiping the sliding menu is off while the splash shows. SplashFadeListener turns it back
        // on unless the guide is still due.
        splashLayout = (RelativeLayout) view.findViewById(R.id.splashLayout);
        splashImage = (ImageView) view.findViewById(R.id.splashImage);

        // start layout
        splashLayout.setVisibility(View.VISIBLE);
        splashImage.setImageBitmap(activity.getPlaceholderBitmap());
        splashLayout.setVisibility(View.VISIBLE);
        // finish the splash after 4 seconds unless it is tapped first
        splashTimer = new SplashCountDownTimer(this, 4000, 1000);
        splashTimer.start();
        splashLayout.setOnClickListener(new SplashClickListener(this));
    }

    final void onSplashDone() {
        // Reached from the countdown's finish or from a tap. The visibility check starts the fade
        // only while the splash is on screen, and the fade ends with the layout set to GONE.
        if (splashLayout.getVisibility() == View.VISIBLE) {
            // fade out animation
            fadeOutSplash();
        }
        LogUtil.logDebugCall(this, "splashDone");
    }

    private void fadeOutSplash() {
        // Fades from fully opaque to transparent over 500 ms. SplashFadeListener does the cleanup
        // when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new SplashFadeListener(this));
        splashLayout.startAnimation(animation);
    }

    private void initGuide(View view) {
        // The hint listeners later hide this stub to close the guide.
        splashStub = (ViewStub) view.findViewById(R.id.splashStub);

        // show the guide when it is enabled
        if (SplashUtil.shouldShowGuide(activity)) {
            // inflate returns the inflated layout, which replaces view for the lookups below.
            view = splashStub.inflate();

            View tmp = view.findViewById(R.id.guideLayout);
            guideLayout = (RelativeLayout) tmp;

            // There are two guide forms. When the settings guide is needed, swiping is locked, the
            // pager with the settings page is shown, and the guide flag stays set until a pager
            // button clears it. Otherwise the flag is cleared at once and the simple guide with a
            // skip button is shown.
            if (SettingsUtil.needsSettingsGuide()) {
                activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                RelativeLayout pagerLayout = (RelativeLayout) view.findViewById(R.id.pagerLayout);
                guideLayout.setVisibility(View.GONE);
                pagerLayout.setVisibility(View.VISIBLE);
                initGuidePager(pagerLayout);
            } else {
                SplashUtil.setShowGuide(activity, false);
                guideLayout.setVisibility(View.VISIBLE);
                tmp = guideLayout.findViewById(R.id.guideSkip);
                bindGuideSkip((ImageView) tmp);
            }
        }
    }

    private void updateSettingsButtons() {
        // The buttons exist only after initGuidePager has run, so this does nothing when the
        // settings guide was not built.
        if (settingsButton != null && otherButton != null) {
            // When settings are done, only the second button, which dismisses the guide, is
            // visible. Otherwise only the settings button is visible.
            if (SettingsUtil.isSettingDone(activity)) {
                settingsButton.setVisibility(View.GONE);
                otherButton.setVisibility(View.VISIBLE);
            } else {
                settingsButton.setVisibility(View.VISIBLE);
                otherButton.setVisibility(View.GONE);
            }
        }
    }

    private void initGuidePager(View view) {

        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        LinearLayout dots = (LinearLayout) view.findViewById(R.id.dots);

        // Inflated with no parent, because ViewListPagerAdapter adds the view to the pager itself.
        View settingsView = LayoutInflater.from(activity).inflate(R.layout.guide_settings, null);
        settingsButton = (Button) settingsView.findViewById(R.id.getSettingsButton);
        otherButton = (Button) settingsView.findViewById(R.id.getOtherButton);

        updateSettingsButtons();

        settingsButton.setOnClickListener(new GuideSettingsClickListener(this));
        otherButton.setOnClickListener(new HintDismissClickListener(this));

        // pager views
        List views = new ArrayList<View>();
        views.add(settingsView);

        // Dots are built only when there is more than one page, so the single settings page added
        // here gets none. Each dot is 6 dp scaled by density, so a density of 2.0 gives 12 px
        // squares with a 10 px left margin.
        if (views.size() > 1) {
            final List dotsList = new ArrayList();
            int length = (int) (6 * DisplayUtil.getDensity(activity));
            for (int i = 0; i < views.size(); i++) {
                ImageView dot = new ImageView(activity);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.select);
                } else {
                    dot.setBackgroundResource(R.drawable.normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        length, length);
                params.setMargins(10, 0, 0, 0);
                dot.setLayoutParams(params);
                dotsList.add(dot);
                dots.addView(dot);
            }

            // Keeps the guide dots in step with the selected guide page.
            pager.setOnPageChangeListener(new DotsPageChangeListener(this, dotsList));
        }

        pager.setAdapter(new ViewListPagerAdapter(this, views));
    }

    /**
     * View.findViewById returns the view itself when its own id matches, so the guideSkip view
     * passed in comes back unchanged.
     */
    private void bindGuideSkip(View view) {
        view = view.findViewById(R.id.guideSkip);
        view.setOnClickListener(new HintCloseClickListener(this));
    }

    /**
     * Does nothing once the first load result has discarded the dialog.
     */
    final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void initTopBar(View view) {
        RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.topBar);
        topBar.setOnTouchListener(new TopBarTouchListener(this));

        bannerLayout = (LinearLayout) view.findViewById(R.id.bannerLayout);
        bannerFrame = (FrameLayout) view.findViewById(R.id.top_fl_new_count);
        hintLayout = (LinearLayout) view.findViewById(R.id.hintLayout);
        newCountText = (TextView) view.findViewById(R.id.newCountText);
        // Runs only after newCountText is found, because updateNewCount does nothing while that
        // view is null.
        updateNewCount();

        bannerLayout.setOnClickListener(new HomeClickListener(this));
        bannerFrame.setOnClickListener(new HomeClickListener(this));
        hintLayout.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Builds a fresh header each time a tab is bound: banner container, pager, dots and tab row.
     * The container is hidden while bannerItems is empty.
     */
    private void createHeaderView() {
        // banner
        headerView = View.inflate(getActivity(), R.layout.banner, null);
        int padding_small = getResources().getDimensionPixelSize(R.dimen.padding_small);
        headerView.setPadding(0, 0, 0, padding_small);

        // show hide when no banner
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.bannerContainer);
        // The banner stays hidden until onBannersLoaded delivers at least one entry.
        if (bannerItems.isEmpty()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        bannerPager = (MyViewPager) headerView.findViewById(R.id.bannerPager);
        int width = DisplayUtil.getScreenWidth(activity);
        // The banner height follows the screen width at 169/640. A 1080 px screen gives
        // 1080*169/640 = 285 px after integer division.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                width * 169 / 640);
        bannerPager.setLayoutParams(params);

        bannerIndicatorLayout = (LinearLayout) headerView.findViewById(R.id.bannerIndicatorLayout);
        // The old dots belonged to the old header, so the views and dots are rebuilt against the
        // new indicator layout.
        buildBannerViews();

        // bind adapter of banner
        bannerAdapter = new BannerAdapter(this, bannerViews);
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        bannerPager.setAdapter(bannerAdapter);
        // bannerIndex is kept when the header is rebuilt, so switching tabs resumes at the same
        // banner page.
        bannerPager.setCurrentItem(bannerIndex);
        // Cancelling the previous timer keeps only one BannerTask running across rebuilds. The new
        // task first fires after 2000 ms and then every 5000 ms.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        bannerTimer.schedule(new BannerTask(this), 2000, 5000);

        // grid tab list view tab
        gridTabLayout = (RelativeLayout) headerView.findViewById(R.id.gridTabLayout);
        listTabLayout = (RelativeLayout) headerView.findViewById(R.id.listTabLayout);
        gridTabText = (TextView) headerView.findViewById(R.id.gridTabText);
        listTabText = (TextView) headerView.findViewById(R.id.listTabText);
        gridIndicator = headerView.findViewById(R.id.gridIndicator);
        listIndicator = headerView.findViewById(R.id.listIndicator);
        // updateTabColors needs the tab views found just above, so it must run after these
        // lookups.
        updateTabColors();

        gridTabLayout.setOnClickListener(new HomeClickListener(this));
        listTabLayout.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Finds the loading layout and the list, binds the adapter for the current tab, and picks a
     * scroll listener.
     */
    private void initListView(View view) {
        LogUtil.logErrorCall(this, "initListView");

        loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        listView = (ListView) view.findViewById(R.id.homeListView);
        // tabMode decides which adapter and header the list starts with. The default of 1 binds
        // the list tab.
        if (tabMode == 0) {
            bindGridView();
        } else if (tabMode == 1) {
            bindListView();
        }

        // pause image loading while the list is flinging
        if (!SystemUtil.canLoadWhileFling()) {
            // When SystemUtil reports that loading during a fling is not possible,
            // ListScrollListener pauses both fetchers while the list flings. Otherwise
            // FeedScrollListener is used on its own.
            listView.setOnScrollListener(new ListScrollListener(this));
        } else {
            listView.setOnScrollListener(new FeedScrollListener(this));
        }
    }

    /**
     * Binds the grid tab. It builds a LiveGridAdapter over gridItems with the activity's column
     * count and item width, swaps the header for a new one, and reattaches the list.
     */
    final void bindGridView() {
        gridAdapter = new LiveGridAdapter(
                getActivity(), gridItems, activity.getWallpaperDao(), activity.getLiveFetcher());
        gridAdapter.setOnItemClickListener(this);
        gridAdapter.setNumColumns(activity.getNumColumns());
        gridAdapter.setItemWidth(activity.computeItemWidth(activity.getNumColumns()));

        // Removes the old header before createHeaderView replaces headerView, so the list never
        // holds two headers.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        createHeaderView();

        // bind adapter
        listView.setAdapter(null);
        // The adapter was cleared just before this line because ListView on older platform
        // versions rejects addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(gridAdapter);
        // bannerAdapter now wraps the rebuilt bannerViews, and notifying it makes the pager read
        // the new page count.
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for the page after the items shown on the current tab, once the feed is scrolled to
     * its end.
     */
    final void loadNextPage() {
        if (activity == null || dataLoader == null) {
            return;
        }
        // Passes the current tab's item count as the second argument, where onCreate passes 0. So
        // with 30 list items held, the request carries 30. Nothing is requested while the current
        // tab is empty, which leaves the first page to onCreate, onConnected or the retry button.
        if (tabMode == 0 && !gridItems.isEmpty()) {
            dataLoader.load(activity, gridItems.size(), false, new LivePageListener[]{this});
        } else if (tabMode == 1 && !listItems.isEmpty()) {
            dataLoader.load(activity, listItems.size(), false, new StaticPageListener[]{this});
        }
    }

    /**
     * Does the same steps as bindGridView for the list tab, using listItems, the static wallpaper
     * DAO, the static fetcher and the static column count.
     */
    final void bindListView() {
        listAdapter = new WallpaperGridAdapter(
                getActivity(), listItems, activity.getStaticWallpaperDao(), activity.getStaticFetcher());
        listAdapter.setOnItemClickListener(this);
        listAdapter.setNumColumns(activity.getStaticNumColumns());
        listAdapter.setItemWidth(activity.computeStaticItemWidth(activity.getStaticNumColumns()));

        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        createHeaderView();

        listView.setAdapter(null);
        listView.addHeaderView(headerView);
        listView.setAdapter(listAdapter);
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Clears and rebuilds the banner image views and dots so their counts match bannerItems. This
     * is a no-op before the header exists.
     */
    private void buildBannerViews() {
        if (bannerIndicatorLayout != null) {
            bannerIndicatorLayout.removeAllViews();
            if (bannerViews != null) {
                bannerViews.clear();
            }
            if (bannerDots != null) {
                bannerDots.clear();
            }

            // Each banner item gets one full-size image view for the adapter and one dot in the
            // indicator row. Only dot 0 starts selected.
            int length = (int) (6 * DisplayUtil.getDensity(activity));
            for (int i = 0; i < bannerItems.size(); i++) {
                RecyclingImageView imageView = new RecyclingImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerViews.add(imageView);

                ImageView point = new ImageView(activity);
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.select);
                } else {
                    point.setBackgroundResource(R.drawable.normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        length, length);
                params.setMargins(10, 0, 0, 0);
                point.setLayoutParams(params);
                bannerDots.add(point);
                bannerIndicatorLayout.addView(point);
            }
        }
    }

    /**
     * Shows the sum of the two new-download counters stored in AppPrefs, so 3 and 2 show "5". The
     * badge is hidden when the sum is 0.
     */
    private void updateNewCount() {
        if (newCountText != null) {
            int dynamicDownloads = AppPrefs
                    .getInt(activity, "newDownloaded", 0);
            int staticDownloads = AppPrefs
                    .getInt(activity, "newStaticDownloaded", 0);
            int total = dynamicDownloads + staticDownloads;

            if (total == 0) {
                newCountText.setVisibility(View.GONE);
            } else {
                newCountText.setVisibility(View.VISIBLE);
                newCountText.setText("" + (total));
            }
        }
    }

    /**
     * Highlights the current tab with pink text and a visible indicator, and greys out the other
     * tab and hides its indicator. Any other tabMode value changes nothing.
     */
    final void updateTabColors() {
        if (tabMode == 0) {
            gridIndicator.setVisibility(View.VISIBLE);
            listIndicator.setVisibility(View.GONE);
            gridTabText.setTextColor(getResources().getColor(R.color.pink));
            listTabText.setTextColor(getResources().getColor(R.color.head_grey));
        }
        if (tabMode == 1) {
            gridIndicator.setVisibility(View.GONE);
            listIndicator.setVisibility(View.VISIBLE);
            gridTabText.setTextColor(getResources().getColor(R.color.head_grey));
            listTabText.setTextColor(getResources().getColor(R.color.pink));
        }
    }

    /**
     * Uses position directly as an index into the current tab's list. The grid tab also records a
     * "view" event with the item's file path.
     */
    @Override
    public void onItemClicked(View view, int position, long id) {
        if (tabMode == 0) {
            DetailFragment.show(activity, position, gridItems, gridItems.size(), false);
            AnalysisPrefs.addEvent(activity, "view",
                    gridItems.get(position).getFilePath());

        } else if (tabMode == 1) {
            StaticDetailFragment.show(activity, position, listItems, listItems.size());
        }
    }

    /**
     * Appends a loaded page to gridItems. Every result hides the loading layout and dismisses and
     * drops the loading dialog, so it never shows again. A successful but empty page changes
     * nothing, and failures go to dataLoader.handleLoadError.
     */
    @Override
    public void onPageLoaded(List<WallpaperInfo> infos, boolean succeed) {
        if (activity == null) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (succeed) {
            if (!infos.isEmpty()) {
                gridItems.addAll(infos);
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }

            }
        } else {
            if (dataLoader != null) {
                dataLoader.handleLoadError();
            }
        }
    }

    /**
     * A successful, non-empty result shows the banner, replaces bannerItems and rebuilds the views
     * and dots. Before the header exists, buildBannerViews does nothing and createHeaderView
     * builds them later. Any other result hides the banner and resets resourceLoader, so
     * onConnected, which checks isLoaded, can try again while no banners are held.
     */
    @Override
    public void onBannersLoaded(List<ItemInfo> types, boolean succeeded) {
        if (activity != null && succeeded && !types.isEmpty()) {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            // fill unified banner url list
            if (!bannerItems.isEmpty()) {
                bannerItems.clear();
            }
            bannerItems.addAll(types);

            // build and validate banner views
            buildBannerViews();

            // notify banner data set changed
            if (bannerAdapter != null) {
                bannerAdapter.notifyDataSetChanged();
            }
        } else {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            // set banner loaded as empty
            resourceLoader.reset();
        }
    }

    /**
     * A successful detail result opens the detail screen at its first item, passing true as the
     * final argument where onItemClicked passes false.
     */
    @Override
    public void onDetailLoaded(List<WallpaperInfo> infos, boolean succeed) {
        if (succeed) {
            DetailFragment.show(activity, 0, infos, infos.size(), true);
        }
    }

    /**
     * While the settings guide is still pending, back is consumed and nothing happens. Otherwise
     * the activity exits. Either way the key is reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (SplashUtil.shouldShowGuide(activity) && SettingsUtil.needsSettingsGuide()) {
            return true;
        }
        LogUtil.logInfoMessage(this, "onBackPressed", "count = "
                + activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.exit();
        return true;
    }

    /**
     * Toggles the sliding menu except while the settings guide is pending. It returns false in
     * both cases.
     */
    @Override
    public boolean onMenuPressed() {
        if (!SplashUtil.shouldShowGuide(activity) || !SettingsUtil.needsSettingsGuide()) {
            activity.toggle();
        }
        return false;
    }

    /**
     * Skips the badge refresh while the activity reports tab 2.
     */
    @Override
    public void onNewDownloadsChanged() {
        if (activity.getTabIndex() != 2) {
            updateNewCount();
        }
    }

    @Override
    public void onNewDownloadsCleared() {
        updateNewCount();
    }

    /**
     * On reconnect, retries the first page if nothing has loaded yet, meaning no grid items and
     * page index 0. It also retries the banner list if that is not marked loaded and no banners
     * are held.
     */
    @Override
    public void onConnected() {
        if (dataLoader != null && gridItems.isEmpty()
                && dataLoader.getPageIndex() == 0) {
            // This retry passes the live-page listener, while onCreate passed the static-page
            // listener.
            dataLoader.load(activity, 0, false, new LivePageListener[]{this});
        }

        if (resourceLoader != null && !resourceLoader.isLoaded() && bannerItems.isEmpty()) {
            new BannerListTask(activity).execute(this);
        }
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Appends a loaded page to listItems. It hides the loading layout and drops the loading dialog
     * the same way onPageLoaded does, and failures go to dataLoader.handleLoadError.
     */
    @Override
    public void onImagesLoaded(List<MarkedItem> items, boolean succeeded) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (succeeded) {
            if (!items.isEmpty()) {
                listItems.addAll(items);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else if (dataLoader != null) {
            dataLoader.handleLoadError();
            if (listAdapter != null && listItems.isEmpty()) {
                if (ServerApi.getInstance().isNetworkAvailable(activity)) {
                    String title = "网络异常";
                    String message = "网络不给力，加载不出来哦！";
                    SettingsDialog dialog = new SettingsDialog(activity, title, message);
                    dialog.setCancelable(true);
                    dialog.setButton("重试", new RetryClickListener(this, dialog));
                }
            }
        }
    }

    /**
     * Registers a new album under Constants.ALBUM/title, using that path for both path arguments,
     * but only when the static DAO has no entry for the title. It then increments the new-download
     * count, opens the wallpaper list and toggles the menu.
     */
    public void onAlbumCreated(String title) {
        if (!activity.getStaticWallpaperDao().exists(title)) {
            String pathname = Constants.ALBUM + File.separator + title;
            activity.getStaticWallpaperDao().save(title, pathname, pathname);
            activity.incrementNewStaticDownloaded();
            WallpaperListFragment.show(activity, 1);
            activity.toggle();
        }
    }
}
