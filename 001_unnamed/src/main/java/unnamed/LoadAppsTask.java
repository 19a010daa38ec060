/*
 * Builds the picker's app list on a background thread. Each launcher activity from PackageQuery
 * becomes an OrderedItem, marked selected when its package is in the list given to the
 * constructor. The result map reaches onPostExecute on the main thread. It is handed to the
 * callback only if one was set before completion.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadAppsTask extends AsyncTask {
    private Context mContext;
    private OnAppsLoadedListener callback;
    private List<String> pkgNames;

    public LoadAppsTask(Context context, List<String> packages) {
        mContext = context;
        pkgNames = packages;
    }

    public void setCallback(OnAppsLoadedListener cb) {
        callback = cb;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadApps();
    }

    /**
     * The map's keys are "AllAppList" for every item, "PkgList" for selected package names and
     * "SelectedList" for selected items. A package with several launcher activities gets one item
     * per activity.
     */
    protected HashMap<String, Object> loadApps(Void... voids) {
        HashMap<String, Object> result = new HashMap<String, Object>();

        List<String> packageList = new ArrayList<String>();
        List<OrderedItem> selectedItems = new ArrayList<OrderedItem>();
        List<OrderedItem> allItems = new ArrayList<OrderedItem>();
        List<ResolveInfo> allApps = PackageQuery.queryLauncherApps(mContext);
        int order = 1;
        for (int i = 0; i < allApps.size(); i++) {
            OrderedItem item = new OrderedItem();
            ResolveInfo info = allApps.get(i);
            String pkgName = info.activityInfo.packageName;
            item.setTitle(pkgName);
            item.setSummary(info.activityInfo.name);
            // Selected items get orders 1, 2, 3 in query order but are inserted at index 0, so the
            // all-apps list starts with them reversed. For example, selecting A then B gives B, A,
            // then the rest. Unselected items get Integer.MAX_VALUE and are appended.
            if (pkgNames.contains(pkgName)) {
                item.setSelected(true);
                item.setOrder(order);
                allItems.add(0, item);
                packageList.add(pkgName);
                selectedItems.add(item);
                order++;
            }else {
                item.setSelected(false);
                item.setOrder(Integer.MAX_VALUE);
                allItems.add(item);
            }
        }
        result.put("AllAppList", allItems);
        result.put("PkgList", packageList);
        result.put("SelectedList", selectedItems);
        return result;
    }

    @Override
    protected void onPostExecute(Object o) {
        notifyCallback((HashMap<String, Object>) o);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel(true);
    }

    protected void notifyCallback(HashMap<String, Object> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onAppsLoaded(result);
        }
    }
}
