/*
 * Callback that receives the list of resolved activities once an app query finishes.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.List;

public interface AppsListener {
    void onAppsLoaded(List<ResolveInfo> apps);
}
