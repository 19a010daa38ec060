/*
 * Starts dragging a grid item on long-press, using the down event captured when the listener was
 * created. It records the item size, item count and row count on the grid. It then works out where
 * inside the item the touch landed and the offset between screen and view coordinates. Next it
 * snapshots the item view into a bitmap, vibrates, and hands the bitmap to grid.startDrag before
 * hiding the original view. Long-presses on positions 0 and 1 are refused and not consumed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telrara.shortcut.DragGrid;

public class DragStartListener implements AdapterView.OnItemLongClickListener {

	final DragGrid grid;
	final MotionEvent downEvent;
	
	public DragStartListener(DragGrid grid, MotionEvent downEvent) {
		this.grid = grid;
		this.downEvent = downEvent;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// 拖动的item在整个GridView中的坐标，以左上角为坐标原点
		final int downItemLocationX = (int) downEvent.getX();
		final int downItemLocationY = (int) downEvent.getY();

		DragGrid.setDragPosition(grid, position);
		grid.dragPosition = position;

		if (DragGrid.getDragPosition(grid) <= 1)
			return false;

		/** 得到当前的Item视图 */
		View localView = grid.getChildAt(grid.dragPosition
				- grid.getFirstVisiblePosition());

		// getChildAt counts only on-screen children, hence the subtraction of the first visible
		// position above. The child is expected to be a ViewGroup holding the label.
		ViewGroup localViewGroup = (ViewGroup) localView;
		TextView localTextView = (TextView) localViewGroup
				.findViewById(R.id.applable);
		localTextView.setSelected(true);
		localTextView.setEnabled(false);

		DragGrid.setItemHeight(grid, localViewGroup.getHeight());
		DragGrid.setItemWidth(grid, localViewGroup.getWidth());
		DragGrid.setItemCount(grid, grid.getCount());

		/** 得到行数 */
		int col = DragGrid.getItemCount(grid) / DragGrid.getColumnCount(grid);
		// The row count is the quotient rounded up. For example, 10 items in 4 columns give 2 full
		// rows and a remainder of 2, so 3 rows.
		DragGrid.setRemainder(grid,  (DragGrid.getItemCount(grid) % DragGrid.getColumnCount(grid)));
		if (DragGrid.getRemainder(grid) != 0) {
			DragGrid.setRowCount(grid, col + 1);
		} else {
			DragGrid.setRowCount(grid, col);
		}
		if (grid.dragPosition != AdapterView.INVALID_POSITION) {

			/** 控件移动的X坐标 = Item在GridView的x坐标 - 当前拖动的item在整个GridView中的x坐标 */
			DragGrid.setDragPointX(grid, grid.downX - localViewGroup.getLeft());
			/** 控件移动的Y坐标 = Item在GridView的y坐标 - 当前拖动的item在整个GridView中的y坐标 */
			DragGrid.setDragPointY(grid, grid.downY - localViewGroup.getTop());

			// Raw minus view-local coordinates of the same down event gives where the grid's
			// origin sits on screen.
			grid.screenOffsetX = (int) (downEvent.getRawX() - downItemLocationX);
			grid.screenOffsetY = (int) (downEvent.getRawY() - downItemLocationY);

			DragGrid.setDragItemView(grid, localViewGroup);

			// The cache is rebuilt so the snapshot shows the item's current state, including the
			// selected label.
			localViewGroup.destroyDrawingCache();
			localViewGroup.setDrawingCacheEnabled(true);
			Bitmap localBitmap = Bitmap.createBitmap(localViewGroup
					.getDrawingCache());

			DragGrid.getVibrator(grid).vibrate(50);
			
			grid.startDrag(localBitmap, (int) downEvent.getRawX(),
					(int) downEvent.getRawY());
			/** 拖动时 */
			DragGrid.onDragStart(grid);
			// The original cell is hidden so only the floating bitmap is seen during the drag.
			localViewGroup.setVisibility(View.INVISIBLE);

			DragGrid.setMoving(grid, false);
			// Stops parent views from taking over the touch stream while the drag is in progress.
			grid.requestDisallowInterceptTouchEvent(true);
			return true;
		}
		return false;
	}
}
