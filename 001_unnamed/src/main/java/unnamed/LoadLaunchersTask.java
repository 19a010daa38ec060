/*
 * Queries the installed home-screen apps in the background, can drop those belonging to one
 * package, and hands the list to an AppsListener. Both setters must be called before the task
 * runs, because excludedPackage is read in doInBackground and the listener in onPostExecute. With
 * a null listener the result is discarded, and with a null excludedPackage the list is returned
 * unfiltered.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import java.util.Iterator;
import java.util.List;

public class LoadLaunchersTask extends BaseTask<Void, List<ResolveInfo>> {
    private Context mContext;
    private AppsListener listener;
    private String excludedPackage;

    public LoadLaunchersTask(Context context) {
        mContext = context;
    }

    public void setListener(AppsListener listener) {
        this.listener = listener;
    }

    public void setExcludedPackage(String excludedPackage) {
        this.excludedPackage = excludedPackage;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
     protected List<ResolveInfo> doInBackground(Void... params) {
        List<ResolveInfo> apps = PackageQuery.queryHomeApps(mContext);
        if (excludedPackage != null) {
            // Removing through the iterator avoids a ConcurrentModificationException. Every entry
            // whose activity package matches is dropped, so duplicates go too.
            Iterator<ResolveInfo> iterator = apps.iterator();
            while (iterator.hasNext()) {
                ResolveInfo applicationInfo = iterator.next();
                if (applicationInfo.activityInfo.packageName.equals(excludedPackage))
                    iterator.remove();
            }
        }
        return apps;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.cancel(true);
    }

    @Override
    protected void onPostExecute(List<ResolveInfo> result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onAppsLoaded(result);
        }
    }
}
