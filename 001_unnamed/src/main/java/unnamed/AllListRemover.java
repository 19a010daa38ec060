/*
 * Removes the entry at a stored position from the activity's other adapter when run, after reading
 * a drag-grid child's window location.
 */
package unnamed;

import com.telrara.shortcut.ShortcutActivity;

public class AllListRemover implements Runnable{

	final ShortcutActivity activity;
	final int position;

	public AllListRemover(ShortcutActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}


	@Override
	public void run()
	{
		try {
			int [] location = new int[2]; 
			ShortcutActivity.getDragGrid(activity).getChildAt(ShortcutActivity.getDragGrid(activity).getLastVisiblePosition()).getLocationInWindow(location); 
			// Selecting first is required because remove() deletes the selected index.
			ShortcutActivity.getOtherAdapter(activity).setSelectedPosition(position);
			ShortcutActivity.getOtherAdapter(activity).remove();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
