package unnamed;

import android.view.View;

/**
 * Told which switch row of SlToolWidgetListView was clicked.
 */
public interface OnSwitchItemClickListener {
	/**
	 * item is the switch of the clicked row; position is its index.
	 */
	void onItemClick(View view, SwitchItem item, int position);
}
