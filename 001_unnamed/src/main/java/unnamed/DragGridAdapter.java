package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.List;

/**
 * Adapter of the shortcut screen's drag grid: AppEntryAdapter whose items can be reordered.
 */
public class DragGridAdapter extends AppEntryAdapter {

	public DragGridAdapter(Context context, List<AppEntry> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// A recycled cell may still carry the shift animation of the item that sat there before.
		view.clearAnimation();
		return view;
	}

	/**
	 * Moves the item at startPosition to endPosition, shifting the items between them.
	 */
	public void exchange(int startPosition, int endPosition) {
		AppEntry item = getAppInfo(startPosition);
		LogUtil.logDebugMessage(this, "exchange", "startPosition = " + startPosition + ", endPosition = " + endPosition);
		if (startPosition < endPosition) {
			// The item is still at startPosition, so inserting it at endPosition + 1 leaves it at
			// endPosition once the original is removed: moving 0 to 2 in [A,B,C,D] gives
			// [A,B,C,A,D], then [B,C,A,D].
			items.add(endPosition + 1, item);
			items.remove(startPosition);
		} else {
			items.add(endPosition, item);
			// Inserting at endPosition, before startPosition, pushed the original one place right.
			items.remove(startPosition + 1);
		}
		notifyDataSetChanged();
	}
}
