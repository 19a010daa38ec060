package com.telrara.screenlocker.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.MessageActionListener;
import unnamed.ScrollRunnable;

/**
 * A message row that slides sideways. Its only child is a horizontal row of a left action label,
 * the content and a right action label. At rest the left label is scrolled away; released past half
 * of the way to either end the row is dismissed (left label shown) or opened (right label shown),
 * and either way it springs back.
 */
public class NotifyHorScroll extends HorizontalScrollView {

	/**
	 * The scroll position that hides both labels: the width of the left label, shared by all rows.
	 */
	public static int defaultScrollX = 0;

	private MessageActionListener slideListener;

	public NotifyHorScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	public void setOnSlideListener(MessageActionListener listener) {
		slideListener = listener;
	}

	/**
	 * Brings the row back to rest once it has been laid out.
	 */
	public void reset() {
		post(new ScrollRunnable(this));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// defaultScrollX is only updated from a row whose left label has a laid-out width, and it
		// never goes back to 0.
		int leftWidth = getLabelWidth(0);
		if (leftWidth > 0) {
			defaultScrollX = leftWidth;
		}
		// Only a changed layout snaps the row to rest; a plain relayout keeps the current scroll.
		if (changed) {
			scrollTo(defaultScrollX, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The release check runs after the scroll view has handled the event, so getScrollX() is
		// the position at release.
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			onRelease(getScrollX());
		}
		return handled;
	}

	private void onRelease(int scrollX) {
		// How far the row can scroll past rest. Example: child 1000, view 700 and left label 100
		// give 1000 - 700 - 100 = 200.
		int rightTravel = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() - defaultScrollX : 0;
		LogUtil.logDebugMessage(this, "onRelease", "scrollX=" + scrollX + ", default=" + defaultScrollX);
		// The row springs back before the listener is told, whatever the outcome.
		smoothScrollTo(defaultScrollX, 0);
		if (slideListener == null) {
			return;
		}
		// With the example, a release below 50 dismisses and one above 100 + 100 = 200 opens.
		// Anything between does nothing.
		if (defaultScrollX > 0 && scrollX < defaultScrollX / 2) {
			slideListener.onDismiss();
		} else if (rightTravel > 0 && scrollX > defaultScrollX + rightTravel / 2) {
			slideListener.onOpen();
		}
	}

	/**
	 * Width of the row's child at the given index (0 is the left label), 0 when absent.
	 */
	private int getLabelWidth(int index) {
		// Any index is read only on a row with more than two children; otherwise the width is 0.
		if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
			ViewGroup row = (ViewGroup) getChildAt(0);
			if (row.getChildCount() > 2) {
				return row.getChildAt(index).getWidth();
			}
		}
		return 0;
	}
}
