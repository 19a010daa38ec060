/*
 * Starts a drag on a DragGrid when an item is long-pressed, taking coordinates from the touch
 * event given at construction. It records the pressed position, works out the grid's row count,
 * snapshots the pressed cell into a bitmap and hands it to startDrag. It then hides the cell so
 * only the floating copy shows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telrara.custom.DragGrid;

public class DragGridLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final DragGrid grid;
	final MotionEvent ev;

	public DragGridLongClickListener(DragGrid grid, MotionEvent event) {
		this.grid = grid;
		this.ev = event;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		DragGrid.setBasePosition(grid, position);
		grid.dragPosition = position;

		// Refuses the drag, so the long press is not consumed, when the position is the one marked
		// as not draggable.
		if (DragGrid.getBasePosition(grid) == grid.disableDragPosition) {
			return false;
		} else {
			if (grid.dragListener != null)
				grid.dragListener.onDragStart();
			ViewGroup dragger = (ViewGroup) grid.getChildAt(grid.dragPosition
					- grid.getFirstVisiblePosition());

			TextView dragView = (TextView) dragger
					.findViewById(R.id.item_bottom);
			dragView.setSelected(true);
			dragView.setEnabled(false);
			DragGrid.setCellHeight(grid, dragger.getHeight());
			DragGrid.setCellWidth(grid, dragger.getWidth());
			DragGrid.setPrevPosition(grid, grid.getCount());

			// Example: 10 items in 4 columns gives 2 full rows and a remainder of 2, so
			// movePosition becomes 3.
			int prevPos = DragGrid.getPrevPosition(grid)
					/ DragGrid.getColumnCount(grid);
			DragGrid.setLastTouchPosition(grid, DragGrid
					.getPrevPosition(grid)
					% DragGrid.getColumnCount(grid));
			// a partly filled last row counts as a full one
			if (DragGrid.getLastTouchPosition(grid) != 0)
				DragGrid.setMovePosition(grid, prevPos + 1);
			else
				DragGrid.setMovePosition(grid, prevPos);

			if (grid.dragPosition != -1) {
				DragGrid.setOffsetX2(grid, grid.touchX - dragger.getLeft());
				DragGrid.setOffsetY2(grid, grid.touchY - dragger.getTop());
				// Rebuilds the drawing cache so the bitmap shows the cell as it looks now.
				dragger.destroyDrawingCache();
				dragger.setDrawingCacheEnabled(true);
				Bitmap dragBitmap = Bitmap.createBitmap(dragger
						.getDrawingCache());
				DragGrid.getVibrator(grid).vibrate(50);
				grid.startDrag(dragBitmap, (int) ev.getRawX(),
						(int) ev.getRawY());
				DragGrid.requestDisableAdapterDrag(grid);
				dragger.setVisibility(View.INVISIBLE);
				DragGrid.setAnimating(grid, false);
				// Stops parent views from taking the following move events.
				grid.requestDisallowInterceptTouchEvent(true);
				return true;
			}
		}
		return false;

	}
}
