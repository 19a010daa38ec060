/*
 * Receives the loaded launcher entries, stores them on the activity, and hands the stored list to
 * the launcher list view for display.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;
import com.telrara.screenlocker.lock.SlLauncherListView;

import java.util.List;

public class AppListLoadCallback implements AppsListener {
    final SlDisableHomeActivity activity;
    final SlLauncherListView view;

    public AppListLoadCallback(SlDisableHomeActivity activity, SlLauncherListView slLauncherListView) {
        this.activity = activity;
        view = slLauncherListView;
    }

    @Override
    public void onAppsLoaded(List<ResolveInfo> list) {
        // The list is stored before the view is filled, so the rows and AppItemSelectionListener
        // later read the same list from the activity.
        SlDisableHomeActivity.setLaunchers(activity, list);
        view.setAppList(activity, SlDisableHomeActivity.getLaunchers(activity));
    }
}
