/*
 * Splits the device's launcher activities into two lists on a background thread. Activities whose
 * package is in the given white list get a label and icon and are appended to the caller's
 * appList. All others go, with package and activity only, into a new list. The two lists are
 * returned in a map under the keys myList and allList. onPostExecute hands the map to the listener
 * on the main thread, so the listener must be set before the task finishes or the result is
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppLoadTask extends AsyncTask<Void, Void, HashMap<String, Object>> {

    private Context mContext;
    private List<String> whiteList;
    /**
     * Owned by the caller and appended to in place from the background thread. A new list is
     * created when it is null.
     */
    private List<AppEntry> appList;
    public AppLoadListener listener;

    @Override
    protected HashMap<String, Object> doInBackground(Void... params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(HashMap<String, Object> result) {
        deliverResult(result);
    }

    public AppLoadTask(Context mContext, List<String> list, List<AppEntry> appList) {
        this.mContext = mContext;
        this.whiteList = list;
        this.appList = appList;
    }

    public void setListener(AppLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected HashMap<String, Object> loadApps(Void... params) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        List<AppEntry> allList = new ArrayList<AppEntry>();

        if (appList == null) {
            appList = new ArrayList<AppEntry>();
        }

        List<ResolveInfo> results = PackageQuery.queryLauncherActivities(mContext.getApplicationContext());
        for (int i = 0; i < results.size(); i++) {
            AppEntry appEntry = new AppEntry();
            ResolveInfo ri = results.get(i);
            String packageName = ri.activityInfo.packageName;
            appEntry.setPackageName(packageName);
            appEntry.setActivityName(ri.activityInfo.name);
            appEntry.setType(0);
            // Membership is by package name, so every launcher activity of a white-listed package
            // is added as its own entry.
            if (!whiteList.contains(packageName)) {
                allList.add(appEntry);
            } else {
                appEntry.setName(PackageQuery.getAppName(mContext, packageName));
                appEntry.setIcon(PackageQuery.getAppIcon(mContext, packageName));
                appList.add(appEntry);
            }
        }

        // myList also holds whatever the caller's list contained before the task ran.
        map.put("myList", appList);
        map.put("allList", allList);

        return map;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel(true);
    }

    protected void deliverResult(HashMap<String, Object> result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onAppsLoaded(result);
        }
    }
}
