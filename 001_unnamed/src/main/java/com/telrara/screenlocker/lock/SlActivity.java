/*
 * Runs a full-screen lock screen activity that stacks a GL surface at the bottom, a slide view for
 * messages and shortcut apps, a password or pattern panel, a central unlock fragment and a tool
 * bar. Each onResume re-reads preferences, reloads the shortcut app list, registers a network
 * receiver and resets the panels to their parked positions. onPause resets them again and
 * unregisters the receiver. A slide, tool, notification or shortcut either acts at once or, for
 * locker types 1 and 2, records a LAUNCH_MODE and scrolls the passlock panel in first. Panel and
 * camera motion are scroll offsets started on two public Scrollers, and other code reaches the
 * live activity through the static instance.
 */
package com.telrara.screenlocker.lock;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ixdetro.view.layout.ResizeFrameLayout;
import com.nineoldandroids.view.ViewHelper;
import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.ui.LockNumViewLinearLayout;
import com.telrara.screenlocker.ui.LockPatternView;
import com.telrara.screenlocker.ui.SlideView;
import com.telrara.screenlocker.ui.ToolPanelLayout;
import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.shortcut.ShortcutActivity;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.utils.SelectorManager;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.AppEntry;
import unnamed.AppPrefs;
import unnamed.AndroidVersion;
import unnamed.AppShortcutHandler;
import unnamed.ArrowAnimHandler;
import unnamed.ArrowAnimationListener;
import unnamed.BaseActivity;
import unnamed.BooleanFinishedCallback;
import unnamed.BooleanReadyCallback;
import unnamed.BottomLayoutScrollListener;
import unnamed.BundleStateCallback;
import unnamed.DebugLog;
import unnamed.DisplayUtil;
import unnamed.KeyValueDao;
import unnamed.LockHandler;
import unnamed.MessageAdapter;
import unnamed.NetworkStateReceiver;
import unnamed.OnCountChangeListener;
import unnamed.OnMessageOpenListener;
import unnamed.PackageQuery;
import unnamed.PasslockPanelScrollListener;
import unnamed.PasswordInputListener;
import unnamed.PatternInputListener;
import unnamed.QuestionPanelClickListener;
import unnamed.Refreshable;
import unnamed.SlideListener;
import unnamed.SoundLoadListener;
import unnamed.StubCloseClickListener;

/**
 * Serves as the callback target for the slide view, the message adapter and the tool panel
 * (registered through setToolPanelListener(this)). The page-change and surface callbacks it
 * implements have empty bodies.
 */
public class SlActivity extends BaseActivity implements
		OnPageChangeListener, Callback, // <--surface
		OnCountChangeListener, OnMessageOpenListener, SlideListener,
		AppShortcutHandler {


	/**
	 * Also used as the tag of the unlock fragment placed in initMiddle.
	 */
	private static final String TAG = "SlActivity";
	//拨号
	public static final int NOTIFICATION_CALL = 1;
	//短信
	public static final int NOTIFICATION_SMS = 2;

	/**
	 * These three actions form the IntentFilter that registerReceiver builds for mReceiver on
	 * every resume.
	 */
	public static final String ACTION_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
	public static final String ACTION_NETWORK_CHANGE = "android.intent.action.ANY_DATA_STATE";
	public static final String ACTION_CONNECTIVITY_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";

	// 背景滑动方向：X 轴或者Y 轴
	private static final int ORIENTATION_X = 0;
	private static final int ORIENTATION_Y = 1;
	/**
	 * Static, so it keeps its value across activity instances; touch-up handlers and
	 * launchShortcutApp/launchTool set it, and passlockPanelOut and slideViewIn read it to pick
	 * the animation axis.
	 */
	private static int PASSLOCK_SLIDE_ORIENTATION = ORIENTATION_X;

	/**
	 * Values for LAUNCH_MODE; one is stored just before the passlock panel is shown for a pending
	 * action, and passlockPanelOut puts it back to LAUNCH_MODE_NORMAL.
	 */
	private static final int LAUNCH_MODE_NORMAL = 1;
	private static final int LAUNCH_MODE_APP = 2;
	private static final int LAUNCH_MODE_TOOL = 3;
	private static final int LAUNCH_MODE_CAMERA = 4;
	private static final int LAUNCH_MODE_NOTIFY_APP = 5;
	private static final int LAUNCH_MODE_NOTIFY_SMS = 6;
	private static final int LAUNCH_MODE_NOTIFY_CALL = 7;
	//自动根据不同动作启动不同的UI 界面。
	public static int LAUNCH_MODE = LAUNCH_MODE_NORMAL;

	/**
	 * Scroller durations are in milliseconds; the 600 ms value is passed to every panel and
	 * slide-view animation started in this class.
	 */
	private static final int PANEL_ANIM_DURATION = 600;
	private static final int PANEL_ANIM_FAST_DURATION = 200;
	private static final int FLING_MIN_DISTANCE = 120;
	private static final int FLING_MIN_VELOCITY = 200;

	// 解锁界面下的动作常量定义
	//设置
	public static final int TARGET_SETTING = 6;
	//第三方应用
	public static final int TARGET_APP = 1;
	//照相机
	public static final int TARGET_CAMERA = 2;
	//GPS
	public static final int TARGET_GPS = 3;
	//闹钟
	public static final int TARGET_CLOCK = 4;
	//计算器
	public static final int TARGET_CALCULATE = 5;
	//通知对应的应用
	public static final int TARGET_NOTIFY_APP = 7;

	// Sound
	private SoundPool soundPool;
	/**
	 * Id returned by SoundPool.load for the unlock sound, replayed by playUnlockSound.
	 */
	private int soundId;

	// panel and background animator
	public Scroller mPasslockPanelScroller;
	/**
	 * Started by onCameraTouchUpY to carry the camera layout from its current scrollY to its final
	 * offset.
	 */
	public Scroller mBottomLayoutScroller;
	private RelativeLayout mPasslockRoot;
	/**
	 * Created in onCreate after the views; isInterest reads the "aslType" key from it, so it must
	 * exist before onResume.
	 */
	private KeyValueDao mKvDb;

	// 解锁方式为密码解锁时出现的“忘记密码”按钮。
	private RelativeLayout mForgetPwLayout;
	//解锁的主面板
	public ResizeFrameLayout mPasslockPanelLayout;
	//摄像头的view
	public ResizeFrameLayout mBottomLayout;
	/**
	 * Created in onCreate after initView, so code run during initView cannot use it; getAllMsgNum
	 * adds its count.
	 */
	public MessageAdapter mAdapter;
	//滑到信息界面、解锁、输入密码界面锁屏时闪烁的小箭头
	public ImageView mLockerArrowImg;
	//显示小箭头的动画
	public AnimationDrawable mLockerArrowFrameDraw;
	//移动箭头的动画
	public TranslateAnimation mArrowTranslateAnim;
	//show the password input view
	public LockNumViewLinearLayout mDigitUnlocker;
	//show the pattern input view
	public LockPatternView mPatternUnlocker;

	// 安全问题解锁
	public LinearLayout mPromptLayout;

	/**
	 * Shown or hidden opposite to mDigitUnlocker according to the locker type (1 pattern, 2
	 * digits).
	 */
	private LinearLayout mPatternUnlockerRoot;

	/**
	 * The answer field is cleared on each hideQuestionViews so a stale answer never shows when the
	 * panel returns.
	 */
	public EditText mAnswerEditText;
	public TextView mAnswerError;
	private Button mResetBtn;
	private Button mCancelBtn;

	private TextView mQuestionText;

	// toolbar and apps and button
	private ImageView mCoverImg;
	//从底部弹起来的工具栏
	public ToolPanelLayout mToolView;
	///快捷应用按钮
	private SlideView mSlideView;
	//编码：记录工具按钮的id，对应对应的常量TARGET_APP等
	public int mToolType = -1;

	/**
	 * Replaced on each resume outside interest mode; the position passed to onOpenShortcutApp
	 * indexes into this list.
	 */
	private List<AppEntry> mAppDates;
	/**
	 * Read at the end of initView and used as the one-screen scroll offsets that park and slide
	 * the panels.
	 */
	private int mScreenWidth;
	private int mScreenHeight;
	// 错误次数
	public int mLockTimes = 0;
	/**
	 * Cached from isInterest() on each resume; when true the slide view is hidden and no unlock
	 * sound plays.
	 */
	public boolean isInterest;
	//是否允许打开摄像头
	public boolean mCameraEnable = false;
	/**
	 * True while the camera layout is driven by its Scroller after a touch-up; a finger move or
	 * resetBottomView clears it.
	 */
	public boolean mBottomLayoutAnimating = false;
	/**
	 * Each add method ignores null, allows duplicates, and the matching remove drops one equal
	 * entry.
	 */
	private List<BooleanFinishedCallback> mOnUnlockListener = new ArrayList<BooleanFinishedCallback>();

	private List<BooleanReadyCallback> mKeyListeners = new ArrayList<BooleanReadyCallback>();
	//收到新的信息通知中心数改变，更新包含信息bundle
	private List<BundleStateCallback> mOnChangeListeners = new ArrayList<BundleStateCallback>();

	private List<Refreshable> mOnOtherChangeMsgListeners = new ArrayList<Refreshable>();
	/**
	 * Registered in onResume and unregistered in onPause, so it is only attached while the
	 * activity is in the foreground.
	 */
	private BroadcastReceiver mReceiver = new NetworkStateReceiver(this);

	/**
	 * Receives every touch first in dispatchTouchEvent, before normal view dispatch.
	 */
	private WYGLSurfaceView mSurfaceView;
	/**
	 * 新来的电话、短信信息num，bundle
	 */
	public int callNum;
	/**
	 * Summed with callNum and the adapter count in getAllMsgNum.
	 */
	public int smsNum;
	public Bundle callBdl;
	public Bundle smsBdl;
	/**
	 * Set when the call log or the messages app is opened from a panel; until the next resume the
	 * stored count is cleared on each update.
	 */
	public boolean mEnterCall;
	/**
	 * Counterpart of mEnterCall for the messages app.
	 */
	public boolean mEnterSms;

	/**
	 * Any count change from the adapter is forwarded to every registered Refreshable, in the order
	 * they were added.
	 */
	@Override
	public void onCountChange() {
		for (Refreshable listener : mOnOtherChangeMsgListeners) {
			if (listener != null) {
				listener.refresh();
			}
		}
	}

	@Override
	public void onArrowShow() {
		ViewHelper.setAlpha(mLockerArrowImg, 1f);
	}

	@Override
	public void onArrowHide() {
		ViewHelper.setAlpha(mLockerArrowImg, 0f);
	}

	/**
	 * Sums the counters with the adapter rows; e.g. callNum 2, smsNum 1 and 3 adapter rows give 6.
	 * It needs mAdapter, which exists only after onCreate.
	 */
	public int getAllMsgNum() {
		int i = callNum + smsNum;
		return i + mAdapter.getCount() ;
	}

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance() returns null when no activity is
	 * live.
	 */
	private static SlActivity instance ;

	/**
	 * Returns null before onCreate or after onDestroy.
	 */
	public static SlActivity getInstance(){
		return instance ;
	}

	/**
	 * The start goes through the application context, which is why FLAG_ACTIVITY_NEW_TASK is
	 * needed; a null action leaves the intent without one, and NO_ANIMATION suppresses the
	 * transition.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void launch(Context ctx, String action) {
		LogUtil.logInfoMessage(ctx, "launch", "action=" + action);

		Intent i = new Intent(ctx, SlActivity.class);
		if (action != null) {
			i.setAction(action);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);

		ctx.getApplicationContext().startActivity(i);
	}

	/**
	 * Launches a fresh lock only when the lock setting is on and PackageQuery does not report the
	 * component named after this class as running.
	 */
	public static void relock(Context ctx) {
		LogUtil.logInfoCall(ctx, "relock");
		if (PackageQuery.isLockEnabled(ctx)
				&& !PackageQuery.isServiceRunning(ctx,
						PackageQuery.getComponentName(ctx, SlActivity.class.getName()))) {
			launch(ctx, null);
		}
	}

	/**
	 * The instance is published before super.onCreate. The content view must be set before
	 * initView, because every init step uses findViewById.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this ;
		super.onCreate(savedInstanceState);
		// Raises the priority of the thread running onCreate, which is the main thread.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		SlService.onLockerCreate(this);
		setContentView(R.layout.sl_activity);

		initView();
		initSound();
		mKvDb = new KeyValueDao(this);

		mAdapter = new MessageAdapter(this);
		mAdapter.setOnCountChangeListener(this);
		mAdapter.setOnMessageOpenListener(this);
	}

	@Override
	protected void onDestroy() {
		instance = null ;
		SlService.onLockerDestroy(this);
		super.onDestroy();
		destroyUnlockSound();
	}

	/**
	 * setIntent makes later getIntent() calls see this newest intent instead of the one that first
	 * created the activity.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.logInfoMessage(this, "onNewIntent", "action=" + intent.getAction());

		setIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SlService.onLockerStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SlService.onLockerStop(this);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onResume() {
		super.onResume();
		//if not enable lock then unlock
		if (!AppPrefs.isLockerEnabled(this)) {
			unlock();
		}

		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		}

		SlService.onLockerResume(this);

		isInterest = isInterest();
		registerReceiver();
		//if activity onresume and show interests view ，hide slideview
		if (isInterest) {
			mSlideView.setVisibility(View.GONE);

		} else {
			mSlideView.setVisibility(View.VISIBLE);
			refreshQuestionViews();
			if (mToolView != null) {
				mToolView.refresh();
			}
			mSlideView.setAppList(getAppData());
			mSlideView.updateShortcutApps();
		}

		resetPanel();

	}

	/**
	 * A missing value gives false, since "2".equals(null) is false.
	 */
	public boolean isInterest() {
		return "2".equals(mKvDb.getString("aslType"));
	}

	@Override
	protected void onPause() {
		SlService.onLockerPause(this);

		resetPanel();
		unregisterReceiver();
		super.onPause();
	}

	/**
	 * Stops at the first listener reporting ready and returns true; later listeners are not asked,
	 * and an empty list gives false.
	 */
	private boolean notifyBackPressed() {
		for (BooleanReadyCallback listener : mKeyListeners) {
			if (listener != null && listener.isReady()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 电话相关回调，设置当前bundle包含信息介绍、电话、未接显示状态
	 */

	public boolean notifyCallBundle(Bundle bdl) {
		LogUtil.logErrorMessage(this, "notifyCallBundle", "bundle=" + bdl);

		for (BundleStateCallback listener : mOnChangeListeners) {
			if (listener != null) {
				listener.saveState(bdl);
				return true;
			}
		}

		return false;
	}

	/**
	 * 拨号、信息List更新相关回调，设置当前bundle包含信息介绍、电话、未接显示状态
	 */
	public boolean notifySmsBundle(Bundle bdl) {
		LogUtil.logErrorMessage(this, "notifySmsBundle", "bundle=" + bdl);

		for (BundleStateCallback listener : mOnChangeListeners) {
			if (listener != null) {
				listener.restoreState(bdl);
				return true;
			}
		}

		return false;
	}

	/**
	 * Null listeners are rejected here, so the null checks in the notify loops only guard against
	 * this rule changing.
	 */
	public void addChangeMsgListener(BundleStateCallback listener) {
		if (listener != null) {
			mOnChangeListeners.add(listener);
		}
	}

	public void removeChangeMsgListener(BundleStateCallback listener) {
		mOnChangeListeners.remove(listener);
	}

	public void addOtherChangeMsgListener(Refreshable listener) {
		if (listener != null) {
			mOnOtherChangeMsgListeners.add(listener);
		}
	}

	public void removeOtherChangeMsgListener(Refreshable listener) {
		mOnOtherChangeMsgListeners.remove(listener);
	}

	public void addKeyListener(BooleanReadyCallback listener) {
		if (listener != null) {
			mKeyListeners.add(listener);
		}
	}

	public void removeKeyListener(BooleanReadyCallback listener) {
		mKeyListeners.remove(listener);
	}

	public void addUnlockListener(BooleanFinishedCallback listener) {
		if (listener != null) {
			mOnUnlockListener.add(listener);
		}
	}

	public void removeUnlockListener(BooleanFinishedCallback listener) {
		mOnUnlockListener.remove(listener);
	}

	/**
	 * Stops at the first listener whose isFinished() is true; unlock() ignores the result.
	 */
	private boolean notifyUnlock() {
		for (BooleanFinishedCallback listener : mOnUnlockListener) {
			if (listener != null && listener.isFinished()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Steps in order: the service is told, the task goes to the back, unlock listeners are asked,
	 * the sound plays if enabled and not in interest mode, and an analytics event records the
	 * unlock.
	 */
	public void unlock() {
		SlService.onUnlock(this);

		moveTaskToBack(true);
		notifyUnlock();

		// play unlock sound
		if(AppPrefs.isUnlockSoundEnabled(this) && !isInterest) {
			playUnlockSound();
		}

		HashMap<String,String> hash = new HashMap<>();
		hash.put("shortcut", "unlock");
		MobclickAgent.onEvent(this, "event_shortcut", hash);
	}

	/**
	 * The pool allows two simultaneous streams on the music stream. The load listener is attached
	 * after load() is called.
	 */
	private void initSound(){
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.openlock, 1);
		//当装载资源的时候会调用
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
	}

	/**
	 * playUnlockSound() does nothing until soundLoaded is true; no code in this class sets it.
	 */
	public boolean soundLoaded = false;
	/**
	 * Plays once at full left and right volume, priority 1, no loop, normal rate.
	 */
	private void playUnlockSound() {
		if(soundLoaded && soundPool != null){
			soundPool.play(soundId, 1, 1, 1, 0, 1f);
		}
	}

	/**
	 * Setting the field to null makes any later playUnlockSound call do nothing.
	 */
	private void destroyUnlockSound(){
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * The receiver gets Wi-Fi state, data state and connectivity changes under one filter.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter(ACTION_WIFI_STATE_CHANGED);
		filter.addAction(ACTION_NETWORK_CHANGE);
		filter.addAction(ACTION_CONNECTIVITY_CHANGED);
		registerReceiver(mReceiver, filter);
	}

	private void unregisterReceiver() {
		unregisterReceiver(mReceiver);
	}

	private String mMessageAppPackageName;

	@Override
	public void openMessage(String packageName) {
		mMessageAppPackageName = packageName;
		int lockerType = AppPrefs.getLockerType(this);
		LogUtil.logErrorMessage(this, "openMessage", "lockerType = " + lockerType + ", packageName = " + packageName);
		if (lockerType == 1
				|| lockerType == 2) {
			LAUNCH_MODE = LAUNCH_MODE_NOTIFY_APP;
			initPasslockViewOnLeft();
			passlockPanelFromLeftIn();
			mSlideView.startLeftSlideInAnim(PANEL_ANIM_DURATION);
		} else {
			openMessageApp();
		}
	}

	private void openMessageApp() {
		PackageQuery.launchPackage(this, mMessageAppPackageName);
	}

	/**
	 * Same pattern as openMessage, with LAUNCH_MODE_NOTIFY_SMS instead of opening the messages app
	 * directly.
	 */
	public void openSms() {
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			LAUNCH_MODE = LAUNCH_MODE_NOTIFY_SMS;
			initPasslockViewOnLeft();
			passlockPanelFromLeftIn();
			mSlideView.startLeftSlideInAnim(PANEL_ANIM_DURATION);
		} else {
			PackageQuery.openSmsApp(this);
		}
	}

	/**
	 * Same pattern, with LAUNCH_MODE_NOTIFY_CALL instead of opening the call app directly.
	 */
	public void openCall() {
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			LAUNCH_MODE = LAUNCH_MODE_NOTIFY_CALL;
			initPasslockViewOnLeft();
			passlockPanelFromLeftIn();
			mSlideView.startLeftSlideInAnim(PANEL_ANIM_DURATION);
		} else {
			PackageQuery.openCallApp(this);
		}
	}

	/**
	 * The old list is emptied and then replaced by a freshly loaded one, so the result reflects
	 * installs and removals since the last resume.
	 */
	private List<AppEntry> getAppData() {
		if (mAppDates != null && !mAppDates.isEmpty()) {
			mAppDates.clear();
		}
		mAppDates = AppEntry.loadAppList(this);
		DebugLog.log(this, "---mAppDates.size()=" + mAppDates.size());
		return mAppDates;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mSurfaceView != null) {
			mSurfaceView.onTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The guide appears only until its tip is closed. Screen size is read last, so nothing inside
	 * these init calls can use mScreenWidth or mScreenHeight yet.
	 */
	private void initView() {
		if (!AppPrefs.isTipClosed(getApplicationContext())) {
			initGuide();
		}

		//frame layout
		initBottom();
		//slide view include messagelist view and shortcuts view
		initSlideView();
		initPasslockPanel();
		//init the center unlock main page
		initMiddle();

		initTools();
		initLockerArrow();

		//获取分辨率
		mScreenWidth = DisplayUtil.getScreenWidth(this);
		mScreenHeight = DisplayUtil.getScreenHeight(this);
	}

	/**
	 * The stub is passed to the close listener along with the activity.
	 */
	private void initGuide() {
		ViewStub stub = (ViewStub) findViewById(R.id.vs_guide);
		View guideRoot = stub.inflate();

		guideRoot.setOnClickListener(new StubCloseClickListener(this, stub));
		
	}

	/**
	 * setupSelectors is called here, so the engine's named targets are registered as soon as the
	 * surface view exists.
	 */
	private void initBottom() {
		LogUtil.logInfoMessage(this, "initBottom", "director=" + Director.getInstanceNoCreate());

		// surfaceView animator parent layout
		mBottomLayoutScroller = new Scroller(this);

		mBottomLayout = (ResizeFrameLayout) findViewById(R.id.bottom_layout);
		mBottomLayout.setOnScrollListener(new BottomLayoutScrollListener(this));
		mSurfaceView = (WYGLSurfaceView) findViewById(R.id.wy_view);
		mSurfaceView.enableSystemHandleBackKey();
		mSurfaceView.setPreserveEGLContextOnPause(true);
		setupSelectors();

	}

	/**
	 * The slide view reports slides, passlock drags and camera drags back through SlideListener
	 * callbacks on this activity.
	 */
	private void initSlideView() {
		LogUtil.logInfoCall(this, "initSlideLayout");

		mSlideView = (SlideView) findViewById(R.id.slide_view);
		mSlideView.initViews();
		mSlideView.setSlideListener(this);
	}

	/**
	 * Receives what=0 or what=1 from unlockByType.
	 */
	private Handler handler = new LockHandler(this);

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * The targets are given as method-name strings, so renaming unlockByType or displayMsg must be
	 * mirrored here.
	 */
	public void setupSelectors() {
		SelectorManager sm = SelectorManager.getInstance();
		sm.setSelector("unlock", new TargetSelector(this, "unlockByType"));
		sm.setSelector("displayMsg", new TargetSelector(this, "displayMsg"));
	}

	/**
	 * 根据解锁条件不同点解后的效果
	 */
	public void unlockByType() {
		int lockerType = AppPrefs.getLockerType(this);
		LogUtil.logErrorMessage(this, "unlockByType", "lockerType=" + lockerType);

		// 0：无密码；1、2：需要先输入密码
		switch (lockerType) {
		case 0:
			Message msg = Message.obtain();
			msg.what = 0;
			handler.sendMessage(msg);
			break;
		case 1:
		case 2:
			Message msg1 = Message.obtain();
			msg1.what = 1;
			handler.sendMessage(msg1);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示未读信息
 	 */
	public void displayMsg() {
		// Passes the last stored call and SMS bundles, which may still be null if none arrived.
		LogUtil.logErrorCall(this,"displayMsg called");

		InterestMsgFragment.show(this, this.callBdl, this.smsBdl);
	}

	/**
	 * 解锁main page
	 */
	private void initMiddle() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.replace(R.id.fl_content, new SlUnlockMainPage(), TAG);
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	/**
	 * The tool panel reports GPS, clock, calculator and setting taps back through openGps,
	 * openClock, openCalculate and openSetting.
	 */
	private void initTools() {
		mCoverImg = (ImageView) findViewById(R.id.iv_cover);

		mToolView = (ToolPanelLayout) findViewById(R.id.ll_tools);
		mToolView.setToolPanelListener(this);
		mToolView.init();
	}

	/**
	 * Nine flash frames at 400 ms are followed by a 2000 ms frame, one pass of 5600 ms. The arrow
	 * then moves horizontally from -40 to +40 density units over 4000 ms, for example -80 px to
	 * +80 px at density 2.
	 */
	private void initLockerArrow() {
		mLockerArrowImg = (ImageView) findViewById(R.id.iv_arrow);

		// arrow flash animation
		mLockerArrowFrameDraw = new AnimationDrawable();
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow1), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow2), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow3), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow4), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow5), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow6), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow7), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow8), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow9), 400);
		mLockerArrowFrameDraw.addFrame(getResources().getDrawable(
				R.drawable.locker_arrow), 2000);
		mLockerArrowFrameDraw.setOneShot(true);
		mLockerArrowImg.setImageDrawable(mLockerArrowFrameDraw);

		// arrow move animation
		float density = DisplayUtil.getDensity(this);
		mArrowTranslateAnim = new TranslateAnimation(-40 * density, 40 * density, 0, 0);
		mArrowTranslateAnim.setDuration(4000);
		mArrowTranslateAnim.setRepeatMode(Animation.RESTART);
		mArrowTranslateAnim.setAnimationListener(new ArrowAnimationListener(this));
		mLockerArrowImg.startAnimation(mArrowTranslateAnim);
	}

	/**
	 * Public so other classes can post arrow animation messages to it.
	 */
	public Handler animHandler = new ArrowAnimHandler(this);

	/**
	 * Parks the panel one screen width along x, for example scrollX 1080 on a 1080 px screen, so
	 * passlockPanelFromLeftIn, seeing scrollX > 0, can slide it by -1080 back to 0.
	 */
	private void initPasslockViewOnLeft() {
		LogUtil.logInfoCall(this, "initPasslockViewOnLeft");
		
		mPasslockPanelLayout.scrollTo(mScreenWidth, 0);
		if (!isOnLeft(mPasslockPanelLayout)) {
			if (isOnBottom(mPasslockPanelLayout)) {
				mPasslockPanelLayout.scrollTo(mScreenWidth, mScreenHeight);
			} else {
				mPasslockPanelLayout.scrollTo(mScreenWidth, 0);
			}
		}
		mPasslockPanelLayout.postInvalidate();
	}

	/**
	 * Parks the panel a screen height away, for example scrollY -1920, so
	 * passlockPanelFromBottomIn, seeing scrollY < 0, can slide it by +1920 to 0. When the panel is
	 * already on the left, it keeps scrollX at -mScreenWidth.
	 */
	private void initPasslockViewOnBottom() {
		LogUtil.logInfoCall(this, "initPasslockViewOnBottom");
		if (isOnLeft(mPasslockPanelLayout)) {
			mPasslockPanelLayout.scrollTo(-mScreenWidth, -mScreenHeight);
		} else {
			if (!isOnBottom(mPasslockPanelLayout)) {
				mPasslockPanelLayout.scrollTo(0, -mScreenHeight);
			}
		}
	}

	/**
	 * Exact equality: a panel stopped part way between positions counts as neither left nor
	 * bottom.
	 */
	private boolean isOnLeft(View v) {
		return v.getScrollX() == -mScreenWidth;
	}

	private boolean isOnBottom(View v) {
		return v.getScrollY() == -mScreenHeight;
	}

	/**
	 * Every tap target on the question and forget layouts gets its own QuestionPanelClickListener,
	 * and input results go to the pattern and password listeners.
	 */
	private void initPasslockPanel() {
		mPasslockPanelScroller = new Scroller(this);
		mPasslockPanelLayout = (ResizeFrameLayout) findViewById(R.id.fl_passlock);
		mPasslockPanelLayout.setOnScrollListener(new PasslockPanelScrollListener(this));

		mPasslockRoot = (RelativeLayout) findViewById(R.id.passlock_root_layout);
		mPasslockRoot.setOnClickListener(new QuestionPanelClickListener(this));
		
		mPromptLayout = (LinearLayout) findViewById(R.id.prompt_layout);
		mPromptLayout.setVisibility(View.INVISIBLE);
		mPromptLayout.setOnClickListener(new QuestionPanelClickListener(this));
		mForgetPwLayout = (RelativeLayout) findViewById(R.id.rl_forget_pw);

		mPatternUnlockerRoot = (LinearLayout) findViewById(R.id.rl_pattern_unlock);
		mPatternUnlocker = (LockPatternView) findViewById(R.id.lpv_unlocker);
		mPatternUnlocker.setOnInputListener(new PatternInputListener(this));

		TextView patternUnlockText = (TextView) findViewById(R.id.tv_pattern_forget);
		patternUnlockText.setOnClickListener(new QuestionPanelClickListener(this));

		mDigitUnlocker = (LockNumViewLinearLayout) findViewById(R.id.lnvl_unlocker);
		mDigitUnlocker.setOnInputListener(new PasswordInputListener(this));

		mDigitUnlocker.setPwdVisible(false);
		
		initQuestionViews();
	}

	/**
	 * A saved question replaces the layout text only when it is non-empty; otherwise the text from
	 * the layout stays.
	 */
	private void initQuestionViews() {
		mQuestionText = (TextView) findViewById(R.id.question_text);
		mAnswerEditText = (EditText) findViewById(R.id.answer_et);
		mResetBtn = (Button) findViewById(R.id.reset_btn);

		mCancelBtn = (Button) findViewById(R.id.cancel_btn);
		mAnswerError = (TextView) findViewById(R.id.answer_error_txt);
		mAnswerError.setVisibility(View.INVISIBLE);
		
		mResetBtn.setOnClickListener(new QuestionPanelClickListener(this));
		mCancelBtn.setOnClickListener(new QuestionPanelClickListener(this));
		
		String question = AppPrefs.getSecurityQuestion(this);
		if (!TextUtils.isEmpty(question)) {
			mQuestionText.setText(question);
		}
	}

	/**
	 * Guards against running before initQuestionViews has found the view.
	 */
	private void refreshQuestionViews() {
		if (mQuestionText != null) {
			String question = AppPrefs.getSecurityQuestion(this);
			if (!TextUtils.isEmpty(question)) {
				mQuestionText.setText(question);
			}
		}
	}

	/**
	 * Types other than 1 and 2 leave both unlockers' visibility unchanged.
	 */
	private void initPasslock() {
		int lockerType = AppPrefs.getLockerType(this);
		// 1：图案解锁；2：数字密码解锁
		if (lockerType == 1) {
			mPatternUnlockerRoot.setVisibility(View.VISIBLE);
			mDigitUnlocker.setVisibility(View.GONE);
		} else if (lockerType == 2) {
			mPatternUnlockerRoot.setVisibility(View.GONE);
			mDigitUnlocker.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the hidden unlocker's space, so the layout does not jump
	 * when it comes back.
	 */
	public final void showQuestionViews() {
		LogUtil.logErrorCall(this,"showQuestionViews");
		mForgetPwLayout.setVisibility(View.VISIBLE);

		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1) {
			mPatternUnlockerRoot.setVisibility(View.INVISIBLE);
		} else if (lockerType == 2) {
			mDigitUnlocker.setVisibility(View.INVISIBLE);
		}
		mPromptLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Restores the unlocker chosen by initPasslock. The prompt shows only after at least 5
	 * failures with a saved question: 4 failures keep it hidden, and 5 show it.
	 */
	public final void hideQuestionViews() {
		LogUtil.logErrorCall(this,"hideQuestionViews");
		mForgetPwLayout.setVisibility(View.INVISIBLE);

		if (mAnswerEditText != null) {
			mAnswerEditText.setText("");
		}
		initPasslock();
		String question = AppPrefs.getSecurityQuestion(this);
		if (mLockTimes >= 5 && !TextUtils.isEmpty(question)) {
			mPromptLayout.setVisibility(View.VISIBLE);
		} else {
			mPromptLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Losing window focus collapses the status bar; gaining focus does nothing, and super is not
	 * called.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		LogUtil.logInfoMessage(this, "onWindowFocusChanged", "hasFocus=" + hasFocus);
		
		if (!hasFocus) {
			PackageQuery.collapseStatusBar(this);
		}
	}

	/**
	 * Home, menu, search and app-switch presses are consumed. Back slides the panel out and the
	 * slide view in, then asks the key listeners, and always returns true without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtil.logInfoMessage(this, "onKeyDown", "keyCode=" + keyCode);

		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			return true;
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_APP_SWITCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			passlockPanelOut();
			slideViewIn();
			notifyBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Every long press is consumed, whatever the key.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		LogUtil.logInfoMessage(this, "onKeyLongPress", "keyCode=" + keyCode);

		return true;
	}

	private void resetSlideView() {
		mSlideView.reset();
	}

	/**
	 * Acts only when the camera layout has been pulled up (scrollY > 0): it snaps back to 0 with
	 * no animation and clears the animating flag.
	 */
	private void resetBottomView() {
		LogUtil.logErrorMessage(this, "resetBottomView", "mBottomLayout.getScrollY() = "
				+ mBottomLayout.getScrollY() + ", mScreenHeight = " + mScreenHeight);

		if (mBottomLayout.getScrollY() > 0) {
			mBottomLayoutAnimating = false;
			int x = 0;
			int y = 0;
			mBottomLayout.scrollTo(x, y);
			mBottomLayout.invalidate();
		}
	}

	/**
	 * Runs on both resume and pause, so the screen always reopens with the slide view reset, the
	 * panel parked and the camera layout down.
	 */
	private void resetPanel() {
		resetSlideView();
		resetPasslock();
		resetBottomView();
	}

	/**
	 * The slide starts only if the panel is parked below (scrollY < 0). The digit input is cleared
	 * immediately so no earlier entry shows. For types other than 1 and 2, both unlockers are
	 * hidden.
	 */
	public final void passlockPanelFromBottomIn() {
		LogUtil.logErrorCall(this, "passlockPanelIn");
		
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			hideQuestionViews();
		} else {
			mPatternUnlockerRoot.setVisibility(View.GONE);
			mDigitUnlocker.setVisibility(View.GONE);
		}

		if (mPasslockPanelLayout.getScrollY() < 0) {
			startPasslockPanelYAnim(mPasslockPanelLayout, mScreenHeight, PANEL_ANIM_DURATION);
			mDigitUnlocker.clearAfterDelay(0);
			if(!isInterest) {
			}
		}
	}

	/**
	 * The slide starts only while the panel sits to the right (scrollX > 0), moving it by
	 * -mScreenWidth back to 0.
	 */
	public final void passlockPanelFromLeftIn() {
		LogUtil.logErrorCall(this, "passlockPanelFromLeftIn");
	
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			hideQuestionViews();
		} else {
			mPatternUnlockerRoot.setVisibility(View.GONE);
			mDigitUnlocker.setVisibility(View.GONE);
		}
		
		if (mPasslockPanelLayout.getScrollX() > 0) {
			startPasslockPanelXAnim(mPasslockPanelLayout, -mScreenWidth, PANEL_ANIM_DURATION);
			mDigitUnlocker.clearAfterDelay(0);
			if(!isInterest) {
			}
		}
	}

	/**
	 * Parks the panel off screen horizontally at once with no animation, then restores the
	 * unlocker for the current type.
	 */
	private void resetPasslock() {
		mPasslockPanelLayout.scrollTo(mScreenWidth, 0);
		mPasslockPanelLayout.postInvalidate();
		initPasslock();
	}

	/**
	 * LAUNCH_MODE is cleared on every call, but the slide runs only when the panel is exactly at
	 * (0,0). The X axis moves it +mScreenWidth and the Y axis -mScreenHeight.
	 */
	public final void passlockPanelOut() {
		LogUtil.logInfoMessage(this, "passlockPanelOut", "PASSLOCK_SLIDE_ORIENTATION = " + PASSLOCK_SLIDE_ORIENTATION);
		
		LAUNCH_MODE = LAUNCH_MODE_NORMAL;
		if (mPasslockPanelLayout.getScrollX() == 0 && mPasslockPanelLayout.getScrollY() == 0) {
			if (PASSLOCK_SLIDE_ORIENTATION == ORIENTATION_X) {
				startPasslockPanelXAnim(mPasslockPanelLayout, mScreenWidth, PANEL_ANIM_DURATION);
				if(!isInterest) {
				}
			} else if (PASSLOCK_SLIDE_ORIENTATION == ORIENTATION_Y) {
				startPasslockPanelYAnim(mPasslockPanelLayout, -mScreenHeight, PANEL_ANIM_DURATION);
				if(!isInterest) {
				}
			} else {
				LogUtil.logWarnMessage(this, "passlockPanelOut", "passlock slide orientation unknow");
			}
		}
	}

	/**
	 * Uses the same saved orientation as passlockPanelOut, so the slide view returns along the
	 * axis the panel left on.
	 */
	public final void slideViewIn() {
		LogUtil.logInfoMessage(this, "slideViewIn", "PASSLOCK_SLIDE_ORIENTATION=" + PASSLOCK_SLIDE_ORIENTATION);
		
		if (PASSLOCK_SLIDE_ORIENTATION == ORIENTATION_X) {
			mSlideView.startLeftSlideInAnim(PANEL_ANIM_DURATION);
		} else if (PASSLOCK_SLIDE_ORIENTATION == ORIENTATION_Y) {
			mSlideView.startTopSlideInAnim(PANEL_ANIM_DURATION);
		}
	}

	/**
	 * The flashlight is turned off before the camera starts.
	 */
	public final void openCamera() {
		mToolView.turnOffFlashlight();
		launchApp(TARGET_CAMERA);
	}

	/**
	 * For types 1 and 2, the app waits behind the password: the orientation switches to Y, the
	 * panel rises from the bottom, and the slide view is locked and moved to the top. Otherwise
	 * launchApp(TARGET_APP) uses the mShortcutAppItem chosen in onOpenShortcutApp.
	 */
	private void launchShortcutApp() {
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			LAUNCH_MODE = LAUNCH_MODE_APP;
			PASSLOCK_SLIDE_ORIENTATION = ORIENTATION_Y;
			initPasslockViewOnBottom();
			passlockPanelFromBottomIn();
			mSlideView.lockSlide();
			mSlideView.startSlideToTopAnim(PANEL_ANIM_DURATION);
		} else {
			launchApp(TARGET_APP);
		}
	}

	/**
	 * mToolType keeps the requested target while the password panel is shown; without a password,
	 * the target launches at once.
	 */
	private void launchTool(int type) {
		int lockerType = AppPrefs.getLockerType(this);
		if (lockerType == 1
				|| lockerType == 2) {
			mToolType = type;
			LAUNCH_MODE = LAUNCH_MODE_TOOL;
			PASSLOCK_SLIDE_ORIENTATION = ORIENTATION_Y;
			initPasslockViewOnBottom();
			passlockPanelFromBottomIn();
			mSlideView.lockSlide();
			mSlideView.startSlideToTopAnim(PANEL_ANIM_DURATION);
		} else {
			launchApp(type);
		}
	}

	/**
	 * Each branch records its own analytics event; TARGET_APP does this inside launchThirdApp, and
	 * TARGET_NOTIFY_APP records none. Unknown targets, including the initial mToolType of -1, do
	 * nothing.
	 */
	public final void launchApp(final int target) {
		HashMap<String,String> hash = new HashMap<>();

		switch (target) {
			case TARGET_APP:
				launchThirdApp();
				break;
			case TARGET_CAMERA:
				SlService.onCameraLaunch(this);
				// Meizu devices go through PackageQuery.openCameraApp; others get a plain
				// image-capture intent.
				if (AppInfoUtils.isMeizuDevice()) {
					PackageQuery.openCameraApp(this);
				} else {
					startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
				}

				hash.put("shortcut", "camera");
				MobclickAgent.onEvent(this, "event_shortcut", hash);
				break;
			case TARGET_NOTIFY_APP:
				openMessageApp();
				break;
			case TARGET_GPS:
				startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));

				hash.put("shortcut", "gps");
				MobclickAgent.onEvent(this, "event_shortcut", hash);
				break;
			case TARGET_CLOCK:
				PackageQuery.startActivitySafely(this, new Intent("android.intent.action.SET_ALARM"));

				hash.put("shortcut", "alarm");
				MobclickAgent.onEvent(this, "event_shortcut", hash);
				break;
			case TARGET_CALCULATE:
				// When no calculator is found, the download path runs instead, and the event is
				// still recorded.
				if (PackageQuery.hasCalculator()) {
					PackageQuery.openCalculator(this);
				} else {
					PackageQuery.downloadCalculator(this);
				}

				hash.put("shortcut", "calculate");
				MobclickAgent.onEvent(this, "event_shortcut", hash);
				break;
			case TARGET_SETTING:
				PackageQuery.startActivitySafely(this, new Intent(this, AslSettingActivity.class));

				hash.put("shortcut", "setting");
				MobclickAgent.onEvent(this, "event_shortcut", hash);
				break;
			default:
				break;
		}
	}

	/**
	 * Set only by onOpenShortcutApp; launchThirdApp dereferences it, so it must be chosen first.
	 */
	private AppEntry mShortcutAppItem;

	/**
	 * Starts the exact activity stored in the entry, and the event key includes its package name.
	 */
	private void launchThirdApp() {
		Intent intent = new Intent();
		intent.setClassName(mShortcutAppItem.getPackageName(), mShortcutAppItem.getActivityName());	
		PackageQuery.startActivitySafely(this, intent);
		
		HashMap<String,String> hash = new HashMap<>();
		hash.put("shortcut", "app_" + mShortcutAppItem.getPackageName());
		MobclickAgent.onEvent(this, "event_shortcut", hash);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Default back handling runs only when no key listener reports ready.
	 */
	@Override
	public void onBackPressed() {
		LogUtil.logErrorCall(this,"onBackPressed--");
		
		if (!notifyBackPressed()) {
			super.onBackPressed();
		}
	}

	/**
	 * delatX is the distance and delay the duration in ms, from the current scrollX with y fixed
	 * at 0. The Scroller only computes positions, so the panel is invalidated to trigger the
	 * redraws that apply them.
	 */
	public void startPasslockPanelXAnim(View v, int delatX, int delay) {
		LogUtil.logInfoMessage(this, "startPasslockPanelXAnim", "view.getScrollX()=" + v.getScrollX() + ", dx=" + delatX);

		mPasslockPanelScroller.startScroll(v.getScrollX(), 0, delatX, 0, delay);
		mPasslockPanelLayout.invalidate();
	}

	/**
	 * Vertical twin of startPasslockPanelXAnim, with x fixed at 0.
	 */
	public void startPasslockPanelYAnim(View v, int delayY, int delay) {
		LogUtil.logInfoMessage(this, "startPasslockPanelYAnim", "view.getScrollX()=" + v.getScrollX() + ", dy=" + delayY);

		mPasslockPanelScroller.startScroll(0, v.getScrollY(), 0, delayY, delay);
		mPasslockPanelLayout.invalidate();
	}

	@Override
	public void onSlideSucceed() {
		unlockByType();
	}

	public void onSlidePasslock() {
		LogUtil.logInfoCall(this, "onSlidePasslock");
	}

	@Override
	public void onInitPasslockOnLeft() {
		LogUtil.logInfoCall(this, "onInitPasslockOnLeft");
		initPasslockViewOnLeft();
	}

	@Override
	public void onInitPasslockOnBottom() {
		LogUtil.logInfoCall(this, "onInitPasslockOnBottom");
		initPasslockViewOnBottom();
	}

	@Override
	public void onSlidePasslockMoveX(int x) {
		mPasslockPanelLayout.scrollTo(x, 0);
	}

	@Override
	public void onSlidePasslockTouchUpX(int scrollX, int speed) {
		PASSLOCK_SLIDE_ORIENTATION = ORIENTATION_X;
		mPasslockPanelScroller.startScroll(mPasslockPanelLayout.getScrollX(), 0, scrollX, 0, speed);
		mPasslockPanelLayout.postInvalidate();
	}

	@Override
	public void onSlidePasslockMoveY(int y) {
		// Follows the finger directly, with x forced to 0.
		mPasslockPanelLayout.scrollTo(0, y);
	}

	@Override
	public void onSlidePasslockTouchUpY(int scrollY, int speed) {
		// Records the Y axis for later animations; scrollY is a distance, not a target position.
		PASSLOCK_SLIDE_ORIENTATION = ORIENTATION_Y;
		mPasslockPanelScroller.startScroll(0, mPasslockPanelLayout.getScrollY(), 0, scrollY, speed);
		mPasslockPanelLayout.postInvalidate();
	}

	/**
	 * 处理camera 上拉效果
	 */
	@Override
	public void onCameraMoveY(int y) {
		mBottomLayoutAnimating = false;
		mBottomLayout.scrollTo(0, y);
	}

	@Override
	public void onCameraTouchUpY(int scrollY, int speed, boolean enableCamera) {
		mBottomLayoutAnimating = true;
		mCameraEnable = enableCamera;
		mBottomLayoutScroller.startScroll(0, mBottomLayout.getScrollY(), 0, scrollY, speed);
		mBottomLayout.postInvalidate();
	}

	@Override
	public void onCameraOpenNeedPassword() {
		LAUNCH_MODE = LAUNCH_MODE_CAMERA;
	}

	@Override
	public void onOpenShortcutApp(int pos) {
		LogUtil.logErrorMessage(this, "onOpenShortcutApp", "index = " + pos);

		mShortcutAppItem = mAppDates.get(pos);
		// 类型 1 为快捷方式入口，0 为普通应用
		if (pos == 0 && mShortcutAppItem.getType() == 1) {
			startActivity(new Intent(this, ShortcutActivity.class));
		} else if (pos > 0 && mShortcutAppItem.getType() == 0) {
			LogUtil.logInfoMessage(this, "onOpenShortcutApp", "index = " + pos);
			launchShortcutApp();
		}
	}

	@Override
	public void onCoverFadeChanged(float fade) {
		ViewHelper.setAlpha(mCoverImg, fade);
	}

	@Override
	public void openGps() {
		launchTool(TARGET_GPS);
	}

	@Override
	public void openClock() {
		launchTool(TARGET_CLOCK);
	}

	@Override
	public void openCalculate() {
		launchTool(TARGET_CALCULATE);
	}

	@Override
	public void openSetting() {
		launchTool(TARGET_SETTING);
	}


}
