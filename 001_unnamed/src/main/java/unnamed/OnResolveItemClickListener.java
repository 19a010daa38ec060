package unnamed;

import android.content.pm.ResolveInfo;
import android.view.View;

/**
 * Told which app row of SlToolAppListView was clicked.
 */
public interface OnResolveItemClickListener {
	/**
	 * info is the app of the clicked row; position is its index.
	 */
	void onResolveItemClick(View view, ResolveInfo info, int position);
}
