/*
 * Receives the loaded app lists, hands them to the activity's two adapters, then refreshes both.
 */
package unnamed;

import com.telrara.shortcut.ShortcutActivity;

import java.util.HashMap;
import java.util.List;

public class ListsUpdateCallback implements AppLoadListener
{

	final ShortcutActivity activity;
	
	public ListsUpdateCallback(ShortcutActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAppsLoaded(HashMap<String, Object> result)
	{
		// The lists are read from the keys myList and allList; setItems alone does not notify,
		// hence the refresh calls below.
		ShortcutActivity.getDragAdapter(activity).setItems((List<AppEntry>) result.get("myList"));
		ShortcutActivity.getOtherAdapter(activity).setItems((List<AppEntry>) result.get("allList"));
		ShortcutActivity.getDragAdapter(activity).notifyDataSetChanged();
		ShortcutActivity.getOtherAdapter(activity).notifyDataSetChanged();
	}

}
