package com.telrara.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A menu view behind the content: showing the menu slides the content to the right, leaving
 * behindOffset px of it in sight. Touch mode above: 0 drags from the left margin, 1 from anywhere,
 * 2 not at all.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behindLayout;
	private final FrameLayout aboveLayout;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean menuShowing;

	private final int touchSlop;
	private final int marginWidth;
	private float downX;
	private float downY;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behindLayout = new FrameLayout(context);
		aboveLayout = new FrameLayout(context);
		// The menu is added first so the content draws on top of it.
		addView(behindLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(aboveLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The menu starts hidden, matching menuShowing == false.
		behindLayout.setVisibility(View.INVISIBLE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A 48 dp edge strip, e.g. 144 px at density 3.0.
		marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		aboveLayout.removeAllViews();
		aboveLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return aboveLayout.getChildCount() > 0 ? aboveLayout.getChildAt(0) : null;
	}

	public void setMenu(View view) {
		behindLayout.removeAllViews();
		behindLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return behindLayout.getChildCount() > 0 ? behindLayout.getChildAt(0) : null;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffset(int offset) {
		behindOffset = offset;
		updateBehindWidth();
		if (menuShowing) {
			// Changing the offset while the menu is open moves the content to the new width at
			// once.
			aboveLayout.setTranslationX(getMenuWidth());
		}
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public int getTouchModeAbove() {
		return touchModeAbove;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		updateBehindWidth();
		behindLayout.setVisibility(View.VISIBLE);
		behindLayout.setAlpha(1.0F);
		aboveLayout.setTranslationX(getMenuWidth());
		invalidate();
	}

	public void showContent() {
		menuShowing = false;
		aboveLayout.setTranslationX(0);
		behindLayout.setAlpha(1.0F - fadeDegree);
		behindLayout.setVisibility(View.INVISIBLE);
		invalidate();
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private int getMenuWidth() {
		// Before layout the view's width is 0, so the screen width is used instead. Example: 1080
		// px with behindOffset 200 gives 880. A negative result clamps to 0.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	private void updateBehindWidth() {
		LayoutParams params = (LayoutParams) behindLayout.getLayoutParams();
		params.width = getMenuWidth();
		behindLayout.setLayoutParams(params);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posting defers the change to the menu's layout params until the current layout pass is
		// over.
		post(new Runnable() {
			@Override
			public void run() {
				updateBehindWidth();
				if (menuShowing) {
					aboveLayout.setTranslationX(getMenuWidth());
				}
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
			// The shadow sits just left of the content's left edge. Example: translation 880 and
			// width 20 give 860 to 880.
			int left = (int) aboveLayout.getTranslationX() - shadowWidth;
			shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
			shadowDrawable.draw(canvas);
		}
	}

	/**
	 * With the menu open, only a touch on the visible strip of content can start a drag. Otherwise
	 * the touch mode decides, and TOUCHMODE_NONE never does.
	 */
	private boolean canStartDrag(float x) {
		if (menuShowing) {
			return x >= getMenuWidth();
		}
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return touchModeAbove == TOUCHMODE_MARGIN && x <= marginWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// getAction() is not masked, so secondary-pointer actions match none of these cases.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				dragging = false;
				// A touch on the exposed content while the menu is open is taken at once. The
				// content never gets it, and the tap closes the menu.
				if (menuShowing && downX >= getMenuWidth()) {
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				if (!dragging && canStartDrag(downX) && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					// Only a drag toward the other state is taken: rightward opens, leftward
					// closes. A drag the other way stays with the children.
					if ((dx > 0 && !menuShowing) || (dx < 0 && menuShowing)) {
						dragging = true;
						return true;
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Claiming the down keeps the rest of the gesture coming here.
				return true;
			case MotionEvent.ACTION_UP:
				float dx = ev.getX() - downX;
				if (dragging) {
					// Direction at release decides, not distance: any rightward drag that got past
					// the slop opens the menu.
					if (dx > 0) {
						showMenu();
					} else {
						showContent();
					}
				} else if (menuShowing && Math.abs(dx) <= touchSlop) {
					showContent();
				}
				dragging = false;
				return true;
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				return true;
			default:
				// Moves are consumed without moving the content; it jumps only at release.
				return true;
		}
	}
}
