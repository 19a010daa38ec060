/*
 * Extends RelativeLayout with four hooks, each an optional listener: keyboard-like height jumps,
 * scroll computation, completed layout, and touch interception. Heights are compared with a fixed
 * 100-pixel threshold, and no other state is kept between calls beyond the listener fields.
 */
package com.ixdetro.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.RelativeDispatchTouchListener;
import unnamed.RelativeInputListener;
import unnamed.RelativeLayoutListener;
import unnamed.RelativeScrollListener;

public class ResizeRelativeLayout extends RelativeLayout {

	private RelativeInputListener inputListener;
	private RelativeDispatchTouchListener dispatchTouchListener;
	private RelativeLayoutListener layoutListener;
	private RelativeScrollListener scrollListener;

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnInputListener(RelativeInputListener listener) {
		inputListener = listener;
	}

	public void setOnScrollListener(RelativeScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnLayoutListener(RelativeLayoutListener listener) {
		layoutListener = listener;
	}

	public void setOnDispatchTouchListener(
			RelativeDispatchTouchListener ontouchlistener) {
		dispatchTouchListener = ontouchlistener;
	}

	/**
	 * Height only: a fall of more than 100 px, such as 1800 to 1000, means the keyboard was shown,
	 * and a rise of more than 100 px means it was hidden. Anything within 100 px is ignored. Going
	 * from oldh 0 to a height over 100 on first layout reports hidden.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (inputListener != null) {
			if (h - oldh <= 100) {
				if (oldh - h > 100) {
					inputListener.onKeyboardShown();
				}
			} else {
				inputListener.onKeyboardHidden();
			}
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Called while the view draws, so the listener runs on every frame that recomputes scroll and
	 * must stay cheap.
	 */
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scrollListener != null) {
			scrollListener.onScroll();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (layoutListener != null) {
			layoutListener.onLayoutSize(getWidth(), getHeight());
		}
	}

	/**
	 * If the listener returns true the event stops here and the children get nothing. Otherwise
	 * the standard dispatch decides the result.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (dispatchTouchListener != null) {
			if (dispatchTouchListener.onDispatchTouchEvent(ev)) {
				return true;
			} else {
				return super.dispatchTouchEvent(ev);
			}
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

}
