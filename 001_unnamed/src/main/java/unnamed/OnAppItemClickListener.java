package unnamed;

import android.content.pm.ResolveInfo;
import android.view.View;

/**
 * Callback for a tap on an app list row, giving the view, entry and position.
 */
public interface OnAppItemClickListener {
    public abstract void onItemClick(View view, ResolveInfo resolveinfo, int i);
}
