package com.telrara.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrara.screenlocker.R;

import unnamed.DragAnimationListener;
import unnamed.DragStartListener;

/**
 * The shortcut screen's drag grid: com.telrara.custom.DragGrid driven by DragStartListener and
 * DragAnimationListener over a DragGridAdapter. The static members below are the names those
 * listeners use for the base grid's state.
 */
public class DragGrid extends com.telrara.custom.DragGrid {

	public int screenOffsetX;
	public int screenOffsetY;
	private View dragItemView;

	public DragGrid(Context ctx) {
		super(ctx);
	}

	public DragGrid(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public DragGrid(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
	}

	public static int getDragPosition(DragGrid grid) {
		return getBasePosition(grid);
	}

	public static int setDragPosition(DragGrid grid, int value) {
		return setBasePosition(grid, value);
	}

	public static int setItemHeight(DragGrid grid, int value) {
		return setCellHeight(grid, value);
	}

	public static int setItemWidth(DragGrid grid, int value) {
		return setCellWidth(grid, value);
	}

	/**
	 * These names differ from the base accessors they wrap. For example, getItemCount reads the
	 * base prev position and setRowCount writes the move position. Keep both sides in step when
	 * renaming either.
	 */
	public static int getItemCount(DragGrid grid) {
		return getPrevPosition(grid);
	}

	public static int setItemCount(DragGrid grid, int value) {
		return setPrevPosition(grid, value);
	}

	public static int getRemainder(DragGrid grid) {
		return getLastTouchPosition(grid);
	}

	public static int setRemainder(DragGrid grid, int value) {
		return setLastTouchPosition(grid, value);
	}

	public static int setRowCount(DragGrid grid, int value) {
		return setMovePosition(grid, value);
	}

	public static int setDragPointX(DragGrid grid, int value) {
		return setOffsetX2(grid, value);
	}

	public static int setDragPointY(DragGrid grid, int value) {
		return setOffsetY2(grid, value);
	}

	/**
	 * The view stored here is the one dropItem restores. It must contain a TextView with id
	 * applable.
	 */
	public static void setDragItemView(DragGrid grid, View view) {
		grid.dragItemView = view;
	}

	public static void onDragStart(DragGrid grid) {
		requestDisableAdapterDrag(grid);
	}

	public static boolean setMoving(DragGrid grid, boolean value) {
		return setAnimating(grid, value);
	}

	public static String getLastAnimationId(DragGrid grid) {
		return getDragTag(grid);
	}

	public static int getTargetPosition(DragGrid grid) {
		return getDropPosition(grid);
	}

	/**
	 * Unlike View's listener setter, this override takes a MotionEvent. It installs a long-click
	 * listener that starts the drag from that event.
	 */
	@Override
	public void setOnItemClickListener(MotionEvent ev) {
		setOnItemLongClickListener(new DragStartListener(this, ev));
	}

	@Override
	protected Animation.AnimationListener createAnimationListener() {
		return new DragAnimationListener(this);
	}

	/**
	 * DragGridAdapter keeps no drag flag, so there is nothing to switch off.
	 */
	@Override
	protected void disableAdapterDrag() {
	}

	/**
	 * Shows the cells hidden or shifted during the drag again, in the adapter's new order.
	 */
	@Override
	protected void dropItem(int x, int y) {
		// The dragged cell's label is unselected and re-enabled, and the reference is dropped, so
		// a second drop leaves it alone.
		if (dragItemView != null) {
			TextView label = (TextView) dragItemView.findViewById(R.id.applable);
			label.setSelected(false);
			label.setEnabled(true);
			dragItemView = null;
		}
		// Every child is reset, not only the moved ones, so no cell keeps a leftover animation or
		// hidden state.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).clearAnimation();
			getChildAt(i).setVisibility(View.VISIBLE);
		}
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
	}
}
