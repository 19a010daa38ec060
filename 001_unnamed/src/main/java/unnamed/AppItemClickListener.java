/*
 * Toggles an app's selection when a grid cell is tapped. It keeps the activity's all-apps list,
 * selected list and package-name list in step, then refreshes the grid and saves the package names
 * through the application object. The offset maps the page-local index into the full list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.notification.AppActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppActivity activity;
    final int offset;
    final AppGridAdapter adapter;

    public AppItemClickListener(AppActivity activity, int offset, AppGridAdapter adapter) {
        this.activity = activity;
        this.offset = offset;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OrderedItem item = AppActivity.getAllApps(activity).get(i + offset);
        // Deselecting removes the item from both lists and resets its order to Integer.MAX_VALUE,
        // the value LoadAppsTask gives unselected items.
        if (item.isSelected()) {
            AppActivity.getPackageNames(activity).remove(item.getTitle());
            AppActivity.getSelectedApps(activity).remove(item);
            item.setSelected(false);
            item.setOrder(Integer.MAX_VALUE);
        }else {
            if (!AppActivity.getSelectedApps(activity).isEmpty()) {
                // A new selection takes one more than the last selected item's order, so a last
                // order of 4 gives 5. With nothing selected it starts at 1. An order beyond the
                // total app count is only logged.
                int order = AppActivity.getSelectedApps(activity).get(AppActivity.getSelectedApps(activity).size() - 1).getOrder();
                if (order > AppActivity.getAllApps(activity).size()) {
                    LogUtil.logWarnMessage(this, "initGridView", "mAppPackageNames.size = "
                            + AppActivity.getPackageNames(activity).size());
                }
                item.setOrder(order + 1);
            }else {
                item.setOrder(1);
            }
            AppActivity.getPackageNames(activity).add(item.getTitle());
            AppActivity.getSelectedApps(activity).add(item);
            item.setSelected(true);
        }
        // The activity's selected count follows the package-name list size.
        AppActivity.setSelectedCount(activity, AppActivity.getPackageNames(activity).size());

        // 只是在内存中修改，需要通知视图数据改变，更新视图
        adapter.notifyDataSetChanged();
        AslApplication app = (AslApplication) activity.getApplication();
        app.saveList(AppActivity.getPackageNames(activity));
    }
}
