/*
 * Tracks a DragGrid item-shift animation. It marks the grid as moving when the animation starts.
 * When the animation whose string form matches the grid's last animation id ends, it swaps the
 * dragged and target items in the adapter, makes the target the new drag position, and clears the
 * moving flag.
 */
package unnamed;

import android.view.animation.Animation;

import com.telrara.shortcut.DragGrid;

public class DragAnimationListener implements Animation.AnimationListener {

	final DragGrid grid;
	
	public DragAnimationListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		DragGrid.setMoving(grid,  true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation.
				toString().equalsIgnoreCase(DragGrid.getLastAnimationId(grid))) {
			((DragGridAdapter) grid.getAdapter()).exchange(DragGrid.getDragPosition(grid), DragGrid.getTargetPosition(grid));
			DragGrid.setDragPosition(grid,  DragGrid.getTargetPosition(grid));
			grid.dragPosition = DragGrid.getTargetPosition(grid);
			DragGrid.setMoving(grid,  false);
		}
	}
}
