/*
 * Turns raw touches into lock-screen gestures by scrolling two child layouts: the slide layout for
 * unlocking and the camera, and the tool layout for the tool panel. ACTION_DOWN checks the tool
 * panel's position and the top and bottom image bounds cached by onLayout, and picks a mode; the
 * first decisive ACTION_MOVE may pick one instead; ACTION_UP then either finishes or rebounds
 * through a Scroller. Every step is reported to the SlideListener, including a cover fade between
 * 0 and 1 that follows drag progress. initViews must run after inflation and before the first
 * layout. computeScroll is empty, so the current scroller and the animating flags are exposed
 * through the static accessors at the end.
 */
package com.telrara.screenlocker.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.ixdetro.view.layout.ResizeFrameLayout;
import com.ixdetro.view.layout.ResizeRelativeLayout;
import com.nineoldandroids.view.ViewHelper;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.DebugLog;
import unnamed.DisplayUtil;
import unnamed.SlideListener;
import unnamed.SlideReturnAnimator;
import unnamed.SlideScrollAnimator;
import unnamed.SplashUtil;

public class SlideView extends RelativeLayout {
	/**
	 * Applied once in init; setBgColor only stores a new value and does not repaint.
	 */
	private int bgColor = Color.TRANSPARENT;
	/**
	 * State machine of the current gesture, set on ACTION_DOWN or the first decisive ACTION_MOVE;
	 * it picks the branch of every later MOVE and UP. reset, several UP paths and setTouchMode put
	 * it back to TOUCH_MODE_NONE.
	 */
	private int mTouchMode = TOUCH_MODE_NONE;
	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_SLIDE_STARTED = 1;
	private static final int TOUCH_MODE_TOOL_STARTED = 2;
	private static final int TOUCH_MODE_SWIPE_STARTED = 3;
	private static final int TOUCH_MODE_CAMERA_STARTED = 4;
	private static final int TOUCH_MODE_ICON_LAUNCHER_STARTED = 5;
	private static final int TOUCH_MODE_NUDGE = 6;
	private static final int TOUCH_MODE_BOUNCE_BACK = 7;
	/**
	 * Used only to measure how long a press lasted, so that a short tap with no gesture nudges the
	 * cover.
	 */
	private long mDownTime = 0;
	private long mUpTime = 0;
	/**
	 * Time the bottom image was pressed; a release within 150 ms of it shows a warning toast.
	 */
	private long mShortcutPressTime;
	/**
	 * Finger position at ACTION_DOWN, in this view's pixels; the image hit tests use it, and each
	 * delta is the latest point minus this one.
	 */
	private int mDownX = 0;
	private int mDownY = 0;
	private int mUpX = 0;
	private int mUpY = 0;
	private int mDeltaX;
	private int mDeltaY;
	private int mScreenWidth;
	private int mScreenHeight;
	private int mToolLayoutHeight;
	private ImageView mTopImage;
	/**
	 * Child bounds cached by onLayout on every pass, since the hit tests compare touch points
	 * against them.
	 */
	private int mTopImageX;
	private int mTopImageY;
	private int mTopImageWidth;
	private int mTopImageHeight;
	private ImageView mBottomImage;
	private int mBottomImageX;
	private int mBottomImageY;
	private int mBottomImageWidth;
	private int mBottomImageHeight;
	private ShortcutView mShortcutView;
	private int mShortcutViewX;
	private int mShortcutViewY;
	private int mShortcutViewWidth;
	private int mShortcutViewHeight;
	/**
	 * Copied from the list in setAppList; splits the shortcut list's height into equal rows.
	 */
	private int mAppCount;
	/**
	 * Holds the display density, so the nudge distance below works out to 25 density-independent
	 * pixels.
	 */
	private float mNudgeDistance;
	/**
	 * Pixels per millisecond, chosen so a move across the full screen width takes 600 ms.
	 */
	private float mMoveSpeed;
	/**
	 * Set when an unlock slide passes its threshold; this class only writes it, and the static
	 * accessors expose it.
	 */
	private boolean mSlideSucceeded = false;
	/**
	 * True while a slide-layout scroll runs; touches are refused until it is cleared. Inside this
	 * class only reset clears it.
	 */
	private boolean mAnimating = false;
	private boolean mToolAnimating = false;
	/**
	 * Whether the tool panel was fully shown at ACTION_DOWN; it decides, for the whole gesture,
	 * whether dragging closes or opens the panel.
	 */
	private boolean mToolInitiallyIn = false;
	/**
	 * Lets onLayout hide the tool panel on the first pass only, so that later layout passes keep
	 * wherever it was dragged.
	 */
	private boolean mLayoutInitialized = false;
	private boolean mPasswordLocker = false;
	/**
	 * The scroller of the latest animation, one of the three below; null after reset.
	 */
	private Scroller mCurrentScroller;
	private Scroller mSlideScroller;
	private Scroller mToolScroller;
	private Scroller mBounceScroller;
	private List<AppEntry> mAppList = new ArrayList<AppEntry>();
	/**
	 * Progress of the current gesture from 0 to 1, passed to the listener as the cover fade.
	 */
	private float coverFade = 0;
	/**
	 * Set by lockSlide and cleared on ACTION_DOWN and in reset; only isSlideLocked reads it.
	 */
	private boolean mSlideLocked = false;
	/**
	 * When false, onCoverFadeChanged drops updates; slide-to-top and some slide-in animations turn
	 * it off, and reset turns it back on.
	 */
	private boolean mCoverFadeEnabled = true;
	//layouts
	private ResizeFrameLayout mSlideLayout;
	/**
	 * At rest its scrollY is -mToolLayoutHeight, which means fully hidden; at 0 the panel is fully
	 * shown.
	 */
	private ResizeRelativeLayout mToolLayout;
	private ImageView mArrowImage;
	private RelativeLayout mToolContainer;
	
	private SlideListener mSlideListener;
	
	public SlideView(Context context) {
		super(context);
		init();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Runs from both constructors, before any child view exists, so it sets up only the scrollers
	 * and the screen metrics.
	 */
	private void init() {
		LogUtil.log(this, "init");
		mSlideScroller = new Scroller(getContext());
		mToolScroller = new Scroller(getContext());
		// Only the bounce-back animation uses the bouncing interpolator; the other two scrollers
		// use the Scroller default.
		mBounceScroller = new Scroller(getContext(), new BounceInterpolator());
		mNudgeDistance = DisplayUtil.getDensity(getContext());
		// init screen
		mScreenWidth = DisplayUtil.getScreenWidth(getContext());
		mScreenHeight = DisplayUtil.getScreenHeight(getContext());
		// For example, on a 1080 px wide screen this is 1.8 px/ms.
		mMoveSpeed = mScreenWidth / 600f;
		setBackgroundColor(bgColor);
	}

	/**
	 * Must follow inflation: onLayout, reset and onTouchEvent all dereference the views looked up
	 * here. Both scroll listeners receive this view.
	 */
	public void initViews(){
		LogUtil.log(this, "initViews");
		mSlideLayout = (ResizeFrameLayout) findViewById(R.id.slide_layout);
        mSlideLayout.setOnScrollListener(new SlideScrollAnimator(this));
		mTopImage = (ImageView) findViewById(R.id.top_image);
		mToolLayout = (ResizeRelativeLayout) findViewById(R.id.tool_layout);
        mToolLayout.setOnScrollListener(new SlideReturnAnimator(this));
		mToolContainer = (RelativeLayout) findViewById(R.id.tool_container);
		mArrowImage = (ImageView) findViewById(R.id.arrow_image);
		initShortcutViews();
	}
	
	public void initShortcutViews(){
		mBottomImage = (ImageView) findViewById(R.id.bottom_image);
		mShortcutView = (ShortcutView) findViewById(R.id.shortcut_view);
		// The shortcut list stays hidden until the bottom image is pressed.
		mShortcutView.setVisibility(View.GONE);
	}
	
	/**
	 * Passes the current app list to the shortcut view and rebuilds its items; call it after
	 * setAppList, which does not rebuild anything.
	 */
	public void updateShortcutApps() {
		DebugLog.log(this, "mAppList.size=" + mAppList.size());
		mShortcutView.setAppList(mAppList);
		mShortcutView.buildShortcuts();
	}
	
	public void lockSlide(){
		mSlideLocked = true;
	}

	/**
	 * Reads the lock type again and caches child bounds on every layout, because the touch hit
	 * tests rely on these cached values. On the first pass it also hides the tool panel.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		LogUtil.log(this, "onLayout", "changed = " + changed);
		int passwordType = SplashUtil.getLockType(getContext());
		// Lock types 1 and 2 count as password locks, which route gestures through the password
		// view; any other value uses the plain unlock and camera paths.
		if(passwordType == 1 || passwordType == 2){
			mPasswordLocker = true;
		} else {
			mPasswordLocker = false;
		}
		//init MeartureFrame
		mTopImageX = (int) ViewHelper.getX(mTopImage);
		mTopImageY = (int) ViewHelper.getY(mTopImage);
		mTopImageWidth = mTopImage.getWidth();
		mTopImageHeight = mTopImage.getHeight();
		// The tool panel's travel is the height of its container, not of the tool layout itself.
		mToolLayoutHeight = mToolContainer.getHeight();
		mBottomImageX = (int) ViewHelper.getX(mBottomImage);
		mBottomImageY = (int) ViewHelper.getY(mBottomImage);
		mBottomImageWidth = mBottomImage.getWidth();
		mBottomImageHeight = mBottomImage.getHeight();
		mShortcutViewX = (int) ViewHelper.getX(mShortcutView);
		mShortcutViewY = (int) ViewHelper.getY(mShortcutView);
		mShortcutViewWidth = mShortcutView.getWidth();
		mShortcutViewHeight = mShortcutView.getHeight();
		if(!mLayoutInitialized){
			mLayoutInitialized = true;
			resetToolLayout();
		}
	}

	/**
	 * Keeps the list reference and caches its size; mAppCount is not refreshed if the list changes
	 * later.
	 */
	public void setAppList(List<AppEntry> list) {
		mAppList = list;
		mAppCount = mAppList.size();
	}

	//-------------------------------------------------------
	//--------------------Slide Listener---------------------
	//-------------------------------------------------------
	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
	
	public SlideListener getSlideListener() {
		return mSlideListener;
	}

	public void setSlideListener(SlideListener mSlideListener) {
		this.mSlideListener = mSlideListener;
	}

	/**
	 * Each notifier below does nothing when no listener is set.
	 */
	private void onSlideSucceed(){
		if(mSlideListener != null){
			mSlideListener.onSlideSucceed();
		}
	}
	
	private void onInitPasslockOnLeft(){
		if(mSlideListener != null){
			mSlideListener.onInitPasslockOnLeft();
		}
	}
	
	private void onInitPasslockOnBottom(){
		if(mSlideListener != null){
			mSlideListener.onInitPasslockOnBottom();
		}
	}
	
	private void onSlidePasslockMoveX(int x){
		if(mSlideListener != null){
			mSlideListener.onSlidePasslockMoveX(x);
		}
	}
	
	private void onSlidePasslockTouchUpX(int x, int duration){
		if(mSlideListener != null){
			mSlideListener.onSlidePasslockTouchUpX(x, duration);
		}
	}

	private void onSlidePasslockMoveY(int y) {
		if(mSlideListener != null){
			mSlideListener.onSlidePasslockMoveY(y);
		}
	}

	private void onSlidePasslockTouchUpY(int y, int duration) {
		if(mSlideListener != null){
			mSlideListener.onSlidePasslockTouchUpY(y, duration);
		}
	}
	
	private void onCameraMoveY(int y){
		if(mSlideListener != null){
			mSlideListener.onCameraMoveY(y);
		}
	}
	
	private void onCameraTouchUpY(int y, int duration, boolean success){
		if(mSlideListener != null){
			mSlideListener.onCameraTouchUpY(y, duration, success);
		}
	}
	
	private void onCameraOpenNeedPassword(){
		if(mSlideListener != null){
			mSlideListener.onCameraOpenNeedPassword();
		}
	}

	private void onOpenShortcutApp(int whichApp){
		if(mSlideListener != null){
			mSlideListener.onOpenShortcutApp(whichApp);
		}
	}

	/**
	 * Also drops the update while cover fade is disabled, so the listener keeps the last value it
	 * received.
	 */
	private void onCoverFadeChanged(float fade){
		if(mSlideListener != null && mCoverFadeEnabled){
			mSlideListener.onCoverFadeChanged(fade);
		}
	}
	
	private void notifyArrowShow(){
		if(mSlideListener != null){
			mSlideListener.onArrowShow();
		}
	}
	
	private void notifyArrowHide(){
		if(mSlideListener != null){
			mSlideListener.onArrowHide();
		}
	}
	//**********************animation***************************
	//-------------------------------------------------------
	//-------------------------reset-------------------------
	//-------------------------------------------------------
	public void reset(){
		// Puts both layouts, the flags, the fade, the arrow and the controls back to their rest
		// state and tells the listener the fade is 0. ACTION_CANCEL ends with this call.
		LogUtil.log(this, "reset");
		mSlideLocked = false;
		mCoverFadeEnabled = true;
		mAnimating = false;
		coverFade = 0;
		onCoverFadeChanged(coverFade);
		resetSlideLayout();
		resetToolLayout();
		mArrowImage.setImageResource(R.drawable.arrow_top);
		mTouchMode = TOUCH_MODE_NONE;
		// getCurrentScroller returns null from here until the next animation starts.
		mCurrentScroller = null;
		showControls();//restore control views
	}

	private void resetSlideLayout() {
		LogUtil.log(this, "resetSlideLayout", "mTouchMode=" + mTouchMode);
		// Scroll (0, 0) means the cover is at rest and fully on screen.
		mSlideLayout.scrollTo(0, 0);
		mSlideLayout.invalidate();
	}
	
	private void resetToolLayout(){
		LogUtil.log(this, "resetToolLayout", "mToolLayoutHeight=" + mToolLayoutHeight);
		// A negative y scroll pushes the content down by the full panel height, below the visible
		// area.
		mToolLayout.scrollTo(0, -mToolLayoutHeight);
		mToolLayout.invalidate();
	}
	
	//-------------------------------------------------------
	//------------------Animation Start----------------------
	//-------------------------------------------------------

	private int getMoveDuration(int distance){
		// Example: a distance of 540 px at 1.8 px/ms gives (int)(540 / 1.8) = 300 ms.
		int duration = (int)(distance / mMoveSpeed);
		LogUtil.log(this, "getMoveDuration", "distance = " + distance + ", duration = " + duration + ", mMoveSpeed = " + mMoveSpeed);
		return duration;
	}

	private void startNudgeAnim() {
		// With density 3 this is -75 px; a negative x scroll moves content right, so the cover
		// shifts right 75 px over 300 ms.
		int nudgeDistance = (int)-(mNudgeDistance * 25);
		mTouchMode = TOUCH_MODE_NUDGE;
		mCurrentScroller = mSlideScroller;
		mAnimating = true;
		mCurrentScroller.startScroll(mSlideLayout.getScrollX(), 0, nudgeDistance, 0, 300);
		mSlideLayout.invalidate();
	}

	private void startBounceBackAnim(){
		mTouchMode = TOUCH_MODE_BOUNCE_BACK;
		mCurrentScroller = mBounceScroller;
		mAnimating = true;
		// dx is the size of the current scroll, so for example a scrollX of -300 animates back to
		// 0 in 200 ms.
		mCurrentScroller.startScroll(mSlideLayout.getScrollX(), 0, Math.abs(mSlideLayout.getScrollX()), 0, 200);
		mSlideLayout.invalidate();
	}
	
	/**
	 * startRightSlideAnim and startRightReboundAnim differ only in their log text: both scroll x
	 * by the given amount from vg's current scroll and return the duration, so the listener can
	 * move its own view in step.
	 */
	private int startRightSlideAnim(View vg,int x) {
		LogUtil.log(this, "startRightSlideAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mSlideScroller;
		int duration = getMoveDuration(Math.abs(x));
		mAnimating = true;
		mCurrentScroller.startScroll(vg.getScrollX(), 0, x, 0, duration);
		mSlideLayout.invalidate();
		return duration;
	}

	private int startRightReboundAnim(View vg,int x) {
		LogUtil.log(this, "startRightReboundAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mSlideScroller;
		int duration = getMoveDuration(Math.abs(x));
		mAnimating = true;
		mCurrentScroller.startScroll(vg.getScrollX(), 0, x, 0, duration);
		mSlideLayout.invalidate();
		return duration;
	}
	
	/**
	 * Scrolls y by the given amount from vg's current scroll; the caller's sign picks the
	 * direction, so startBottomAnim and startTopAnim behave the same.
	 */
	private int startBottomAnim(View vg,int y) {
		LogUtil.log(this, "startBottomAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mSlideScroller;
		int duration = getMoveDuration(Math.abs(y));
		mAnimating = true;
		mCurrentScroller.startScroll(0, vg.getScrollY(), 0, y, duration);
		mSlideLayout.invalidate();
		return duration;
	}

	private int startTopAnim(View vg,int x) {
		LogUtil.log(this, "startTopAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mSlideScroller;
		int duration = getMoveDuration(Math.abs(x));
		mAnimating = true;
		mCurrentScroller.startScroll(0, vg.getScrollY(), 0, x, duration);
		mSlideLayout.invalidate();
		return duration;
	}
	
	public void startLeftSlideInAnim(int duration){
		LogUtil.log(this, "startLeftSlideInAnim", "mTouchMode="+mTouchMode);
		// Acts only when the cover sits fully off to the right (scrollX == -mScreenWidth), and
		// then brings it back to 0.
		if(mSlideLayout.getScrollX() == -mScreenWidth){
			mCurrentScroller = mSlideScroller;
			mAnimating = true;
			mCurrentScroller.startScroll(mSlideLayout.getScrollX(), 0, mScreenWidth, 0, duration);
			mSlideLayout.invalidate();
		}
	}
	
	public void startTopSlideInAnim(int duration){
		LogUtil.log(this, "startTopSlideInAnim", "mTouchMode="+mTouchMode + ", mSlideLayout.getScrollY() = " + mSlideLayout.getScrollY());
		// Acts only when the cover sits fully scrolled up; if the tool panel is shown, fade
		// updates are switched off so the fade stays as it is during the return.
		if(mSlideLayout.getScrollY() == mScreenHeight){
			mCurrentScroller = mSlideScroller;
			if(isToolIn()){
				mCoverFadeEnabled = false;
			}
			mAnimating = true;
			mCurrentScroller.startScroll(0, mSlideLayout.getScrollY(), 0, -mScreenHeight, duration);
			mSlideLayout.invalidate();
		}
	}
	
	public void startSlideToTopAnim(int duration) {
		LogUtil.log(this, "startSlideToTopAnim", "mTouchMode=" + mTouchMode + ", mSlideLayout.getScrollY() = " + mSlideLayout.getScrollY());
		// Starts only from rest and sets swipe mode, so a later horizontal drag goes through the
		// password branches.
		if (mSlideLayout.getScrollY() == 0) {
			mCurrentScroller = mSlideScroller;
			mTouchMode = TOUCH_MODE_SWIPE_STARTED;
			mCoverFadeEnabled = false;
			mAnimating = true;
			mCurrentScroller.startScroll(0, mSlideLayout.getScrollY(), 0, mScreenHeight, duration);
			mSlideLayout.invalidate();
		}
	}
	
	private void startToolOutAnim() {
		LogUtil.log(this, "startToolOutAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mToolScroller;
		// Example: panel height 200 and scrollY -50 give y = -150, which ends at -200, fully
		// hidden.
		int y = -Math.abs(mToolLayoutHeight - Math.abs(mToolLayout.getScrollY()));
		int duration = getMoveDuration(Math.abs(y));
		mToolAnimating = true;
		mCurrentScroller.startScroll(0, mToolLayout.getScrollY(), 0, y, duration);
		mToolLayout.invalidate();
	}

	private void startToolInAnim() {
		LogUtil.log(this, "startToolInAnim", "mTouchMode=" + mTouchMode);
		mCurrentScroller = mToolScroller;
		// Example: scrollY -120 gives +120, which ends at 0, fully shown.
		int y = Math.abs(mToolLayout.getScrollY());
		int duration = getMoveDuration(Math.abs(y));
		mToolAnimating = true;
		mCurrentScroller.startScroll(0, mToolLayout.getScrollY(), 0, y, duration);
		mToolLayout.invalidate();
	}
	
	private boolean isToolIn() {
		// Only an exact 0 counts as in; a partly shown panel counts as out.
		boolean b = mToolLayout.getScrollY() == 0;
		LogUtil.log(this, "isToolIn", "b=" + b + ", mToolLayout.getScrollY() = " + mToolLayout.getScrollY());
		return b;
	}

	private void hideControls(){
		mTopImage.setVisibility(View.GONE);
		mBottomImage.setVisibility(View.GONE);
		notifyArrowHide();
	}
	
	private void showControls(){
		mTopImage.setVisibility(View.VISIBLE);
		mBottomImage.setVisibility(View.VISIBLE);
		notifyArrowShow();
	}
	
	private boolean isTopImageTouched(){
		// The comparisons are strict, so a touch on the exact edge pixel misses.
		if((mDownX > mTopImageX && mDownX < mTopImageX + mTopImageWidth)
				&& (mDownY > mTopImageY
				&& mDownY < mTopImageY + mTopImageHeight)){
			return true;
		}
		return false;
	}

	private boolean isBottomImageTouched() {
		if ((mDownX > mBottomImageX && mDownX < mBottomImageX + mBottomImageWidth)
				&& (mDownY > mBottomImageY
						&& mDownY < mBottomImageY + mBottomImageHeight)) {
			return true;
		}
		return false;
	}
	
	private boolean isShortcutTouched() {
		// Checks the latest move or release point, not the down point; horizontally only the
		// list's left edge is tested.
		if (mUpX > mShortcutViewX && (mUpY > mShortcutViewY && mUpY < mShortcutViewY + mShortcutViewHeight)) {
			return true;
		}
		return false;
	}
	
	private int getShortcutViewIndex(){
		// Example: a list 400 px high with 4 apps has 100 px rows, so a point 250 px below the
		// list's top gives index 2.
		int offset = mUpY - mShortcutViewY;
		if(offset < 0){
			return -1;
		} else if(mShortcutViewHeight == 0 || mAppCount == 0){
			return 0;
		} else {
			return  offset / (mShortcutViewHeight / mAppCount);
		}
	}
	
	/**
	 * Left empty, so drawing never advances the scrollers that this class starts.
	 */
	@Override
	public void computeScroll() {
	}
	
	/**
	 * Returns true for every handled event so that the gesture's later events keep arriving; false
	 * while animating, or when a slide is still in progress on a new press, refuses the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if(mAnimating){
			LogUtil.d(this, "disable touch when animating");
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.d(this, "ACTION_DOWN", "mTouchMode = " + mTouchMode);
			if(mTouchMode == TOUCH_MODE_SLIDE_STARTED){
				return false;
			}
			// Each new press clears the slide lock and records the down point and time used by the
			// whole gesture.
			mSlideLocked = false;
			mDownTime = System.currentTimeMillis();
			mDownX = (int) event.getX();
			mDownY = (int) event.getY();
			// A fully shown tool panel takes priority: every press then acts on the panel,
			// whatever image it lands on.
			mToolInitiallyIn = isToolIn();
			if(mToolInitiallyIn){
				mTouchMode = TOUCH_MODE_TOOL_STARTED;
			} else {
				if(isTopImageTouched()){
					mTouchMode = TOUCH_MODE_CAMERA_STARTED;
				} else if (isBottomImageTouched()) {
					// Pressing the bottom image opens the shortcut list at once, sets the cover
					// fade to 1 and hides the top image until release.
					mShortcutPressTime = System.currentTimeMillis();
					mTouchMode = TOUCH_MODE_ICON_LAUNCHER_STARTED;
					mBottomImage.setImageResource(R.drawable.bottom_image_s);
					mShortcutView.setVisibility(View.VISIBLE);
					mShortcutView.startItemAnimations();
					coverFade = 1;
					onCoverFadeChanged(coverFade);
					hideTopImage();
				}
			}
			LogUtil.log(this, "ACTION_DOWN", "isPasswordLocker = "+mPasswordLocker+", mTouchMode = "+mTouchMode);
			// Under a password lock, the password view is placed at the bottom for the camera
			// gesture and on the left for everything else.
			if(mPasswordLocker){
				if(mTouchMode == TOUCH_MODE_CAMERA_STARTED){
					onInitPasslockOnBottom();
				} else {
					onInitPasslockOnLeft();
				}
			} 
			return true;
			
		case MotionEvent.ACTION_MOVE:
			mUpX = (int) event.getX();
			// Deltas are measured from the down point: right and down are positive.
			mDeltaX = mUpX - mDownX;
			mUpY = (int) event.getY();
			mDeltaY = mUpY - mDownY;
			switch(mTouchMode){
			case TOUCH_MODE_TOOL_STARTED:
				if(mToolInitiallyIn){
					// Closing the panel: dragging down pushes it down by the same distance, and
					// past its full height it clamps to hidden and brings the controls back.
					if(mDeltaY >= 0){
						if(Math.abs(mDeltaY) < mToolLayoutHeight){
							mToolLayout.scrollTo(0, -Math.abs(mDeltaY));
							hideControls();
						} else {
							mToolLayout.scrollTo(0, -mToolLayoutHeight);
							showControls();
							mArrowImage.setImageResource(R.drawable.arrow_top);
						}
						// Example: height 200 and scrollY -50 give a fade of (200 - 50) / 200 =
						// 0.75.
						coverFade = (float)(mToolLayoutHeight - Math.abs(mToolLayout.getScrollY())) / mToolLayoutHeight;
					} else {
						// An upward drag while closing keeps the panel fully shown.
						mToolLayout.scrollTo(0, 0);
						coverFade = 1;
					}
				} else {
					// Opening the panel: an upward drag lifts it by the same distance until it is
					// fully in, when the arrow flips to point down.
					if(mDeltaY < 0){
						if(Math.abs(mDeltaY) < mToolLayoutHeight){
							mToolLayout.scrollTo(0, -mToolLayoutHeight + Math.abs(mDeltaY));
						} else {
							mToolLayout.scrollTo(0, 0);
							mArrowImage.setImageResource(R.drawable.arrow_bottom);
						}
						hideControls();
						coverFade = (float)(mToolLayoutHeight - Math.abs(mToolLayout.getScrollY())) / mToolLayoutHeight;
					} else {
						mToolLayout.scrollTo(0, -mToolLayoutHeight);
						showControls();
					}
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_SLIDE_STARTED:
				if(mDeltaX > 0){
					mSlideLayout.scrollTo(-mDeltaX, 0);
					// Example: a 540 px drag on a 1080 px screen gives a fade of 0.5.
					coverFade = (float)Math.abs(mSlideLayout.getScrollX()) / mScreenWidth; 
				} else {
					mSlideLayout.scrollTo(0, 0);
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_CAMERA_STARTED:
				if(mDeltaY < 0){
					if(mPasswordLocker) {
						// The password view's y starts at -mScreenHeight and moves toward 0 as the
						// finger rises, while the cover scrolls up by the same amount.
						onSlidePasslockMoveY(-mScreenHeight + Math.abs(mDeltaY));
						mSlideLayout.scrollTo(0, -mDeltaY);
					} else {
						//使锁屏图片跟随手指移动
						onCameraMoveY(Math.abs(mDeltaY));
						mSlideLayout.scrollTo(0, -mDeltaY);
					}
					// Fade is the upward scroll as a fraction of the screen height.
					coverFade = (float)Math.abs(mSlideLayout.getScrollY()) / mScreenHeight; 
				} else {
					if(mPasswordLocker) {
						onSlidePasslockMoveY(-mScreenHeight);
						mSlideLayout.scrollTo(0, 0);
					} else {
						//使锁屏图片跟随手指移动
						onCameraMoveY(0);
						mSlideLayout.scrollTo(0, 0);
					}
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_SWIPE_STARTED:
				if(mDeltaX > 0){
					// The password view's x is the screen width minus the drag, so it enters from
					// the right edge as the cover moves right.
					onSlidePasslockMoveX(mScreenWidth - mDeltaX);
					mSlideLayout.scrollTo(-mDeltaX, 0);
					coverFade = (float)Math.abs(mSlideLayout.getScrollX()) / mScreenWidth; 
				} else {
					onSlidePasslockMoveX(mScreenWidth);
					mSlideLayout.scrollTo(0, 0);
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_ICON_LAUNCHER_STARTED:
				if(isShortcutTouched()){
					int which = getShortcutViewIndex();
					mShortcutView.selectItem(which);
				} else {
					mShortcutView.hidePendingItem();
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_NONE:
				// The larger axis decides, and a drag must pass 10 px: rightward starts an unlock
				// slide or password swipe, upward opens the tool panel, and leftward or downward
				// drags leave the mode at none.
				if(Math.abs(mDeltaX) > Math.abs(mDeltaY)){
					if(mDeltaX > 0 && mDeltaX > 10){
						if(mPasswordLocker){
							mTouchMode = TOUCH_MODE_SWIPE_STARTED;
							onSlidePasslockMoveX(mScreenWidth - mDeltaX);
							mSlideLayout.scrollTo(-mDeltaX, 0);
						} else {
							mTouchMode = TOUCH_MODE_SLIDE_STARTED;
							mSlideLayout.scrollTo(-mDeltaX, 0);
						}
					}
				} else {
					if(mDeltaY < 0 && mDeltaY < -10){
						mTouchMode = TOUCH_MODE_TOOL_STARTED;
						mToolLayout.scrollTo(0, -mToolLayoutHeight + Math.abs(mDeltaY));
						hideControls();
					}
				}
				onCoverFadeChanged(coverFade);
				break;
			}
			return true;
		case MotionEvent.ACTION_UP:
			LogUtil.d(this, "ACTION_UP", "mTouchMode = " + mTouchMode);
			mUpTime = System.currentTimeMillis();
			// Press duration, used only when no gesture started.
			long dt = mUpTime - mDownTime;
			mUpX = (int) event.getX();
			mUpY = (int) event.getY();
			mDeltaX = mUpX - mDownX;
			mDeltaY = mUpY - mDownY;
			switch(mTouchMode){
			case TOUCH_MODE_TOOL_STARTED:
				if(mToolInitiallyIn){
					if(mDeltaY > 0){
						// More than half the panel height closes it; example: height 200 means a
						// drag over 100 px. A drag of the full height or more has already hidden
						// the panel in ACTION_MOVE, so only the mode is reset.
						if (Math.abs(mDeltaY) > mToolLayoutHeight / 2) {
							if (Math.abs(mDeltaY) < mToolLayoutHeight) {
								if (Math.abs(mDeltaY) < mToolLayoutHeight) {
									startToolOutAnim();
								}
							} else {
								mTouchMode = TOUCH_MODE_NONE;
							}
							mArrowImage.setImageResource(R.drawable.arrow_top);
						} else {
							startToolInAnim();
							mArrowImage.setImageResource(R.drawable.arrow_bottom);
						}
					} else {
						// A release after an upward drag leaves the panel fully shown.
						coverFade = 1;
						mArrowImage.setImageResource(R.drawable.arrow_bottom);
					}
				} else {
					if(mDeltaY < 0){
						// More than half the height finishes opening; a shorter drag animates the
						// panel back out.
						if (Math.abs(mDeltaY) > mToolLayoutHeight / 2) {
							if (Math.abs(mDeltaY) < mToolLayoutHeight) {
								startToolInAnim();
							}
							mArrowImage.setImageResource(R.drawable.arrow_bottom);
						} else {
							startToolOutAnim();
							mArrowImage.setImageResource(R.drawable.arrow_top);
						}
					} else {
						coverFade = 0;
						mArrowImage.setImageResource(R.drawable.arrow_top);
						mTouchMode = TOUCH_MODE_NONE;
					}
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_SLIDE_STARTED:
				if(mDeltaX > 0){
					// The unlock threshold is two fifths of the width; example: on 1080 px a drag
					// over 432 px slides the cover fully off, anything less rebounds to 0.
					if(Math.abs(mDeltaX) > mScreenWidth * 2 / 5){
						startRightSlideAnim(mSlideLayout, -mScreenWidth);
						mSlideSucceeded = true;
					} else {
						startRightReboundAnim(mSlideLayout, -mSlideLayout.getScrollX());
					}
				} else {
					mSlideLayout.scrollTo(0, 0);
					mTouchMode = TOUCH_MODE_NONE;
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_CAMERA_STARTED:
				if(mDeltaY < 0){
					// The camera threshold is a third of the height; example: on 1920 px,
					// releasing at -800 animates the remaining 1120 px upward.
					if(Math.abs(mDeltaY) > mScreenHeight / 3){
						if(mPasswordLocker){
							int duration = startTopAnim(mSlideLayout, mScreenHeight - Math.abs(mDeltaY));
							onSlidePasslockTouchUpY(mScreenHeight - Math.abs(mDeltaY), duration);
							onCameraOpenNeedPassword();
						} else {
							int duration = startTopAnim(mSlideLayout, mScreenHeight - Math.abs(mDeltaY));
							onCameraTouchUpY(mScreenHeight - Math.abs(mDeltaY), duration, true);
						}
					}else{
						if(mPasswordLocker){
							// A short password drag scrolls the cover back by -scrollY, returning
							// it to 0.
							int duration = startTopAnim(mSlideLayout, -mSlideLayout.getScrollY());
							onSlidePasslockTouchUpY(mDeltaY, duration);
						} else {
							int duration = startBottomAnim(mSlideLayout, -mSlideLayout.getScrollY());
							onCameraTouchUpY(-Math.abs(mDeltaY), duration, false);
						}
					}
					onCoverFadeChanged(coverFade);
				} else {
					mTouchMode = TOUCH_MODE_NONE;
				}
				break;
			case TOUCH_MODE_SWIPE_STARTED:
				if(mDeltaX > 0){
					if(Math.abs(mDeltaX) > mScreenWidth * 2 / 5){
						// mDeltaX - mScreenWidth is negative, so the cover scrolls the rest of the
						// way to -mScreenWidth, and the listener gets the same offset and
						// duration.
						int duration = startRightSlideAnim(mSlideLayout, mDeltaX - mScreenWidth);
						onSlidePasslockTouchUpX(mDeltaX - mScreenWidth, duration);
					}else{
						int duration = startRightReboundAnim(mSlideLayout, -mSlideLayout.getScrollX());
						onSlidePasslockTouchUpX(mDeltaX, duration);
					}
				} else {
					mSlideLayout.scrollTo(0, 0);
					mTouchMode = TOUCH_MODE_NONE;
				}
				onCoverFadeChanged(coverFade);
				break;
			case TOUCH_MODE_ICON_LAUNCHER_STARTED:
			    // Releasing within 150 ms of pressing shows a warning instead of opening anything.
			    long time = System.currentTimeMillis() - mShortcutPressTime;
			    if (time < 150) {
	                Toast.makeText(getContext(), getResources().getString(R.string.split_shortcut_warning), Toast.LENGTH_SHORT).show();
			    }
				mBottomImage.setImageResource(R.drawable.bottom_image);
				mShortcutView.setVisibility(View.GONE);
				mShortcutView.clearPending();
				
				mTouchMode = TOUCH_MODE_NONE;
				// The finger must be released over the list, and an index past the app list opens
				// nothing.
				int which = getShortcutViewIndex();
				if (isShortcutTouched() && which >= 0 && which < mAppList.size()) {
					onOpenShortcutApp(which);
				}
				coverFade = 0;
				onCoverFadeChanged(coverFade);
				restoreTopImage();
				break;
			case TOUCH_MODE_NONE:
				coverFade = 0;
				onCoverFadeChanged(coverFade);
				// A tap shorter than 600 ms that started no gesture nudges the cover as a hint.
				if(dt < 600){
					startNudgeAnim();
				}
				break;
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A gesture taken away by the system opens nothing: the shortcut list closes and the
			// cover, the camera layer, the password view and the panels return to rest.
			mBottomImage.setImageResource(R.drawable.bottom_image);
			mShortcutView.setVisibility(View.GONE);
			mShortcutView.clearPending();
			restoreTopImage();
			onCameraMoveY(0);
			if (mPasswordLocker) {
				onInitPasslockOnLeft();
			}
			// reset runs last, so the listener ends with a cover fade of 0 and the arrow shown,
			// even though restoreTopImage has already notified it.
			reset();
			return true;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		default:
			break;
		}
		return true;
	}
	
	private void restoreTopImage(){
		mTopImage.setVisibility(View.VISIBLE);
		notifyArrowShow();
	}
	
	private void hideTopImage(){
		mTopImage.setVisibility(View.GONE);
		notifyArrowHide();
	}
	
	// static accessors to the view's state

	public static float getCoverFade(SlideView v) {
		return v.coverFade;
	}

	public static float setCoverFade(SlideView v, float value) {
		// Each setter below returns the value it assigned.
		return v.coverFade = value;
	}

	public static int getTouchMode(SlideView v) {
		return v.mTouchMode;
	}

	public static int setTouchMode(SlideView v, int value) {
		return v.mTouchMode = value;
	}

	public static Scroller getCurrentScroller(SlideView v) {
		return v.mCurrentScroller;
	}

	public static ResizeFrameLayout getSlideLayout(SlideView v) {
		return v.mSlideLayout;
	}

	public static ResizeRelativeLayout getToolLayout(SlideView v) {
		return v.mToolLayout;
	}

	public static void invokeSlideSucceed(SlideView v) {
		v.onSlideSucceed();
	}

	public static void invokeCoverFadeChanged(SlideView v, float c) {
		v.onCoverFadeChanged(c);
	}

	public static boolean isAnimating(SlideView v) {
		return v.mAnimating;
	}

	public static boolean setAnimating(SlideView v, boolean value) {
		return v.mAnimating = value;
	}

	public static int getScreenHeight(SlideView v) {
		return v.mScreenHeight;
	}

	public static void invokeBounceBackAnim(SlideView v) {
		v.startBounceBackAnim();
	}

	public static boolean isSlideLocked(SlideView v) {
		return v.mSlideLocked;
	}

	public static boolean setCoverFadeEnabled(SlideView v, boolean value) {
		return v.mCoverFadeEnabled = value;
	}

	public static int getScreenWidth(SlideView v) {
		return v.mScreenWidth;
	}

	public static void invokeShowControls(SlideView v) {
		v.showControls();
	}

	public static boolean isSlideSucceeded(SlideView v) {
		return v.mSlideSucceeded;
	}

	public static boolean setSlideSucceeded(SlideView v, boolean value) {
		return v.mSlideSucceeded = value;
	}

	public static int getToolLayoutHeight(SlideView v) {
		return v.mToolLayoutHeight;
	}

	public static boolean isToolAnimating(SlideView v) {
		return v.mToolAnimating;
	}

	public static boolean setToolAnimating(SlideView v, boolean value) {
		return v.mToolAnimating = value;
	}

}
