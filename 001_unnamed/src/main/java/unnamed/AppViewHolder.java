package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so recycled rows skip findViewById.
 */
class AppViewHolder {
    ImageView iconView;

    ImageView checkView;

    TextView labelView;

    final AppListAdapter adapter;

    AppViewHolder(AppListAdapter applistadapter) {
        adapter = applistadapter;
    }
}
