package unnamed;

import android.view.animation.Animation;

import com.telrara.custom.DragGrid;

/**
 * Marks the grid as animating while an item-shift animation runs; when the animation at the drop
 * position ends, the dragged item is moved there in the adapter.
 */
public class DragGridAnimationListener implements Animation.AnimationListener {

	final DragGrid grid;

	public DragGridAnimationListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		DragGrid.setAnimating(grid, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the animation whose toString matches the drag tag commits the move. Other shift
		// animations leave the grid marked animating.
		if (animation.toString().equalsIgnoreCase(DragGrid.getDragTag(grid))) {
			((DragAdapter) grid.getAdapter()).moveItem(DragGrid.getBasePosition(grid), DragGrid.getDropPosition(grid));
			// The base and drag positions follow the item, so the next shift starts from the drop
			// position.
			DragGrid.setBasePosition(grid, DragGrid.getDropPosition(grid));
			grid.dragPosition = DragGrid.getDropPosition(grid);
			DragGrid.setAnimating(grid, false);
		}
	}
}
