/*
 * Holds one row's icon, check mark and label views, so getView can skip repeated findViewById
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LauncherViewHolder {
    ImageView iconView;

    ImageView checkView;

    TextView labelView;

    final LauncherListAdapter adapter;

    LauncherViewHolder(LauncherListAdapter adapter) {
        this.adapter = adapter;
    }
}
