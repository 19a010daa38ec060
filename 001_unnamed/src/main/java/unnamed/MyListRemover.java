/*
 * Removes the entry at a stored position from the activity's drag adapter when run, after reading
 * the other grid's child window location.
 */
package unnamed;

import com.telrara.shortcut.ShortcutActivity;

public class MyListRemover implements Runnable{

	final ShortcutActivity activity;
	final int position;

	public MyListRemover(ShortcutActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void run()
	{
		try {
			int [] location = new int[2]; 
			ShortcutActivity.getOtherGrid(activity).getChildAt(ShortcutActivity.getOtherGrid(activity).getLastVisiblePosition()).getLocationInWindow(location); 
			// If that lookup throws, the catch skips both steps and the entry stays.
			ShortcutActivity.getDragAdapter(activity).setSelectedPosition(position);
			ShortcutActivity.getDragAdapter(activity).remove();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
