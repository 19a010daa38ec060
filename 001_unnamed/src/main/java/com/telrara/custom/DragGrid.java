/*
 * A GridView whose items can be dragged after a long press. A bitmap copy of the item floats in a
 * separate window that follows the finger, while the cells between the dragged item and the one
 * under the finger slide one slot with translate animations. Each ACTION_DOWN seen by
 * onInterceptTouchEvent records the touch point and installs a fresh long-click listener; the
 * static accessors let that listener and the animation listener read and write the drag state.
 * Once startDrag adds the floating view, onTouchEvent moves it and calls handleDragMove on each
 * move. On release or cancel it takes the window down and calls dropItem.
 */
package com.telrara.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.DisplayUtil;
import unnamed.DragAdapter;
import unnamed.DragGridAnimationListener;
import unnamed.DragGridLongClickListener;
import unnamed.ItemRemoveListener;

public class DragGrid extends GridView {

	// position of current item
	public int dragPosition;
	/**
	 * Read and written only through getMovePosition and setMovePosition; no instance method here
	 * uses it directly.
	 */
	private int movePosition;
	// x offset
	private int offsetX = 15;
	// Y offset
	private int offsetY = 15;
	/**
	 * Position that never triggers shifting: handleDragMove ignores moves onto it. The default -1
	 * equals AdapterView.INVALID_POSITION, so by default no real item is excluded.
	 */
	public int disableDragPosition = -1;

	// scale of the floating drag image
	private double scale = 1.2;

	// ImageView
	private View dragView = null;
	// Icon of the drag icon parameter
	private WindowManager windowManager = null;
	/**
	 * Built anew by each startDrag and then reused by updateDragView, which changes only its alpha
	 * and coordinates.
	 */
	private WindowManager.LayoutParams windowParams = null;
	/**
	 * Read only by isInDragZone, together with gridSize and vertical, to bound the removal zone.
	 */
	private int edgeThreshold;
	/**
	 * handleDragMove divides positions by it to tell whether two cells share a row; getColumnCount
	 * exposes it.
	 */
	private int numColumns = 4;
	private int gridSize;
	private boolean vertical;
	/**
	 * While true, moves still reposition the floating view but handleDragMove is skipped, so no
	 * new shift animations start on top of running ones.
	 */
	private boolean animating = false;
	/**
	 * Holds toString of the animation started for the cell at dropPosition, and getDragTag hands
	 * it out so that animation can be told apart from the other shifts.
	 */
	private String dragTag;
	/**
	 * offsetY2 and offsetX2 give the distance from the finger to the floating window's top-left
	 * corner; both startDrag and updateDragView subtract them from the coordinates they are given.
	 */
	private int offsetY2;
	private int offsetX2;
	private int prevPosition;
	/**
	 * handleDragMove resets dragPosition to this value on every move, so each shift is measured
	 * from the same starting cell.
	 */
	private int basePosition;
	/**
	 * Set by handleDragMove to the cell under the finger, and again by dropItem from the release
	 * point.
	 */
	private int dropPosition;
	private int lastTouchPosition;
	/**
	 * downX and downY are recorded only while a drag is active; touchX and touchY are also
	 * recorded on every down seen by onInterceptTouchEvent.
	 */
	public int downX;
	public int downY;
	public int touchX;
	public int touchY;
	private Vibrator vibrator;
	/**
	 * cellWidth and cellHeight are set only through the static setters; handleDragMove divides the
	 * pixel offsets by them to get shifts in cell units.
	 */
	private int cellWidth;
	private int cellHeight;
	private int animPosition;
	/**
	 * Optional; every call site checks it for null, and all calls except onItemRemoved also need
	 * removeEnabled.
	 */
	public ItemRemoveListener dragListener;
	/**
	 * Remembers the last zone state so onDragZoneChanged fires only when the finger crosses the
	 * zone boundary, not on every move.
	 */
	private boolean wasInDragZone = false;
	/**
	 * Gates both item removal on drop and the onDragStart, onDragEnd and onDragZoneChanged
	 * callbacks.
	 */
	private boolean removeEnabled = false;

	// accessors used by the long-click and animation listeners
	public static int getBasePosition(DragGrid grid){
		return grid.basePosition;
	}

	/**
	 * Each setter returns the value it stored, so it can be used inside an expression.
	 */
	public static int setBasePosition(DragGrid grid, int value){
		grid.basePosition = value;
		return value;
	}

	public static Vibrator getVibrator(DragGrid grid){
		return grid.vibrator;
	}

	public static String getDragTag(DragGrid grid){
		return grid.dragTag;
	}

	public static void requestDisableAdapterDrag(DragGrid grid){
		grid.disableAdapterDrag();
	}

	public static boolean setAnimating(DragGrid grid, boolean value){
		grid.animating = value;
		return value;
	}

	public static int getMovePosition(DragGrid grid){
		return grid.movePosition;
	}

	public static int setCellHeight(DragGrid grid, int value){
		grid.cellHeight = value;
		return value;
	}

	public static int getColumnCount(DragGrid grid){
		return grid.numColumns;
	}

	public static int setCellWidth(DragGrid grid, int value){
		grid.cellWidth = value;
		return value;
	}

	public static int getLastTouchPosition(DragGrid grid){
		return grid.lastTouchPosition;
	}

	public static int setMovePosition(DragGrid grid, int value){
		grid.movePosition = value;
		return value;
	}

	public static int getDropPosition(DragGrid grid){
		return grid.dropPosition;
	}

	public static int setLastTouchPosition(DragGrid grid, int value){
		grid.lastTouchPosition = value;
		return value;
	}

	public static int getPrevPosition(DragGrid grid){
		return grid.prevPosition;
	}

	public static int setPrevPosition(DragGrid grid, int value){
		grid.prevPosition = value;
		return value;
	}

	public static int setOffsetX2(DragGrid grid, int value){
		grid.offsetX2 = value;
		return value;
	}

	public static int setOffsetY2(DragGrid grid, int value){
		grid.offsetY2 = value;
		return value;
	}

	protected void disableAdapterDrag(){

		// The adapter must be a DragAdapter; any other adapter makes this cast throw
		// ClassCastException.
		DragAdapter srcAdapter = (DragAdapter)getAdapter();
		srcAdapter.setDragEnabled(false);
	}

	/**
	 * All three constructors run init after the GridView constructor.
	 */
	public DragGrid(Context ctx){
		super(ctx);
		init(ctx);
	}

	public DragGrid(Context ctx, AttributeSet attrs){
		super(ctx, attrs);
		init(ctx);
	}

	public DragGrid(Context ctx, AttributeSet attrs, int defStyle){
		super(ctx, attrs, defStyle);
		init(ctx);
	}


	/**
	 * listener for drop item outside the grid view
	 * @param e
	 */
	public void setOnItemRemoveListener(ItemRemoveListener e){
		dragListener = e;
	}


	public int getDisableDragPosition() {
		return disableDragPosition;
	}

	public void setDisableDragPosition(int disableDragPosition) {
		this.disableDragPosition = disableDragPosition;
	}

	public void init(Context ctx){
		vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		// Converts the 15 dp default to pixels once. Calling init again would convert the
		// already-converted value a second time. offsetY stays unconverted.
		this.offsetX = DisplayUtil.dpToPx(ctx, this.offsetX);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			touchX = (int) ev.getX();
			touchY = (int) ev.getY();
			// Replaces the long-click listener on every down, so the listener is always built from
			// the event that starts the current gesture.
			setOnItemClickListener(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// With no floating view, or no valid dragged position, the grid behaves as a plain
		// GridView.
		if(dragView == null || dragPosition == AdapterView.INVALID_POSITION){
			return super.onTouchEvent(ev);
		}
		int x = (int)ev.getX();
		int y = (int)ev.getY();
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			touchX = (int) ev.getX();
			downY = (int) ev.getY();
			touchY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The floating view follows the finger even while animating is true; only new shifts
			// wait.
			updateDragView(x, y, (int)ev.getRawX(), (int)ev.getRawY());
			if(!animating){
				handleDragMove(x, y);
			}
			int position = pointToPosition(x, y);
			if(position != AdapterView.INVALID_POSITION){
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A cancelled drag ends like a release. The floating window is taken down first, then
			// the drop decides between removing the item and restoring it.
			removeDragView();
			dropItem(x, y);
			// Lets ancestor views intercept touches again now that the drag is over.
			requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Events still reach GridView during a drag, so its own scrolling and pressed-state
		// handling keep running.
		return super.onTouchEvent(ev);
	}

	/**
	 * drag the icon
	 */
	private void updateDragView(int x, int y, int rawx, int rawy){
		if(dragView != null){
			// startDrag leaves alpha at the default of 1, so the window becomes 60% opaque from
			// the first move onward.
			windowParams.alpha = (float) 0.6;
			// Raw screen coordinates are used because the window sits at TOP|LEFT in screen space.
			// For example, raw x 300 with offsetX2 40 puts the left edge at 260.
			windowParams.x = (int) (rawx - offsetX2);
			windowParams.y = rawy - offsetY2;
			windowManager.updateViewLayout(dragView, windowParams);
		}
	}

	protected void dropItem(int x, int y){
		dropPosition = pointToPosition(x, y);
		DragAdapter adapter = (DragAdapter) getAdapter();
		// Removal needs both a release inside the zone and removeEnabled; otherwise the adapter's
		// dragging is turned back on.
		if(isInDragZone(y) && removeEnabled){
			LogUtil.d(this, "onDrop", "----> dragPosition = " + dragPosition);
			adapter.setDragPosition(dragPosition);
			adapter.removeDragItem();
			if (dragListener != null) dragListener.onItemRemoved();
		}
		else adapter.setDragEnabled(true);
		adapter.notifyDataSetChanged();
		// Pairs with the onDragStart call in startDrag, which uses the same condition.
		if (dragListener != null && removeEnabled) dragListener.onDragEnd();
	}


	/**
	 * Takes a MotionEvent and installs a long-click listener built from it; it does not set an
	 * item-click listener.
	 */
	public void setOnItemClickListener(MotionEvent ev){
		setOnItemLongClickListener(
				new DragGridLongClickListener(this, ev));
	}

	/**
	 * initiate drag item
	 * @param bm
	 * @param x
	 * @param y
	 */
	public void startDrag(Bitmap bm, int x, int y){
		if (dragListener != null && removeEnabled) dragListener.onDragStart();
		// Drops any earlier floating window so only one exists at a time.
		removeDragView();

		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.x = x - offsetX2;
		windowParams.y = y - offsetY2;

		// The scale of 1.2 enlarges the copy, e.g. a 100x80 bitmap floats at 120x96.
		windowParams.width = (int) (scale * bm.getWidth());
		windowParams.height = (int) (scale * bm.getHeight());

		// Because the window is not focusable or touchable, the touch stream keeps reaching this
		// grid underneath, and layout-in-screen keeps x and y screen-relative.
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		ImageView iv = new ImageView(getContext());
		iv.setImageBitmap(bm);
		windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(iv, windowParams);
		// A non-null dragView is what switches onTouchEvent into drag handling.
		dragView = iv;

	}

	private void removeDragView(){
		if(dragView != null){
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	// measure with the largest height so that every row is laid out
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Integer.MAX_VALUE >> 2 is 536870911. It fits in the 30 size bits a MeasureSpec keeps
		// beside its 2 mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}


	/**
	@param x Change in X relative to the view size
	@param y Change in Y relative to the view size
	@return Animation object
	 */
	public Animation createSwapAnimation(float x, float y){
		//create new TranslateAnimation
		TranslateAnimation newTransAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, x,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, y);

		// Fill-after keeps each cell at its shifted spot once the 300 ms run ends, instead of
		// snapping back.
		newTransAnimation.setFillAfter(true);
		newTransAnimation.setDuration(300);
		return newTransAnimation;
	}

	/**
	 * Listener for the shift animations started in handleDragMove; it reorders the adapter when
	 * the animation at the drop position ends.
	 */
	protected Animation.AnimationListener createAnimationListener(){
		// Returns a new listener instance for each animation, all bound to this grid.
		return new DragGridAnimationListener(this);
	}

	public void setRemoveEnable(boolean enable){
		removeEnabled = enable;
	}

	public boolean isInDragZone(int y){
		// In vertical mode, y counts as in the zone from -(gridSize + edgeThreshold) to
		// -edgeThreshold, above the grid's top. For example, edgeThreshold 20 and gridSize 100
		// give -120 to -20. Otherwise the zone runs from edgeThreshold to twice edgeThreshold.
		if (vertical) return (y > -edgeThreshold || y < -(gridSize + edgeThreshold)) ? false : true;
		else return (y < edgeThreshold || y > edgeThreshold + edgeThreshold) ? false : true;
	}

	public void handleDragMove(int x, int y){
		int position = this.pointToPosition(x, y);

		// query the item state in drag zone (not drop item)
		if(dragListener != null && removeEnabled){
			boolean isInDragZone = isInDragZone(y);
			if(wasInDragZone != isInDragZone){
				wasInDragZone = isInDragZone;
				dragListener.onDragZoneChanged(isInDragZone(y));
			}
		}


		// Shifting happens only over a real cell that is neither the excluded position nor the
		// dragged one.
		if(position != disableDragPosition && position != AdapterView.INVALID_POSITION && position != dragPosition){
			dropPosition = position;
			if (dragPosition != basePosition) dragPosition = basePosition;
			int moveDistance = 0;
			//dragPosition is the first animation position
			//if dragPosition != basePosition, the item had been move, we should redefine dragPosition
			if(dragPosition != basePosition && dragPosition == dropPosition) moveDistance = 0;
			else moveDistance = dropPosition - dragPosition;

			// One animation runs per cell between the dragged position and the drop position.
			if(moveDistance != 0){
				int absDistance = Math.abs(moveDistance);
				if(position != dragPosition){
					((ViewGroup)this.getChildAt(dragPosition)).setVisibility(View.INVISIBLE);
					// RELATIVE_TO_SELF values are in units of the cell's own size. For example,
					// offsetX 30 px and cellWidth 120 give 1.25 widths per slot.
					float index_x = (float)offsetX / (float)this.cellWidth + 1;
					float index_y = (float)offsetY / (float)this.cellHeight + 1;

					Log.d("x_vlaue", "x_vlaue = " + index_x);
					for(int i = 0; i < absDistance; ++i){

						// it compare if the number in the same line
						float xValue = 0;
						float yValue = 0;
						// Moving forward shifts cells back one slot. With numColumns 4, drag 2 and
						// drop 5: cell 3 moves left, cell 4 (4 % 4 == 0) moves up a row and three
						// slots right, and cell 5 moves left.
						if(moveDistance > 0){
							animPosition = dragPosition+i+1;
							//check if they will jump the line
							if(dragPosition/numColumns==animPosition/numColumns){
								xValue = -index_x;
								yValue = 0;
							}
							else{
								if(animPosition%4==0){
									yValue = -index_y;
									xValue = 3*index_x;
								}
								else
								{
									xValue = -index_x;
									yValue = 0;
								}
							}

						}
						else
						{
							// Moving backward mirrors this. With drag 5 and drop 2: cell 4 moves
							// right, cell 3 ((3+1) % 4 == 0) moves down a row and three slots
							// left, and cell 2 moves right.
							animPosition = dragPosition-i-1;
							//check if they will jump the line
							if(dragPosition/numColumns==animPosition/numColumns){
								xValue = index_x;
								yValue = 0;
							}
							else{
								if((animPosition+1)%4==0){
									yValue = index_y;
									xValue = -3*index_x;
								}
								else
								{
									xValue = index_x;
									yValue = 0;
								}
							}
						}

						// getChildAt takes an index among the visible children, so animPosition is
						// used directly as that index.
						final ViewGroup moveView = (ViewGroup)this.getChildAt(animPosition);
						final Animation moveAnimation = createSwapAnimation(xValue, yValue);
						moveView.startAnimation(moveAnimation);
						if(animPosition == dropPosition) dragTag = moveAnimation.toString();

						moveAnimation.setAnimationListener(createAnimationListener());
					}
				}
			}
		}
	}
}
