/*
 * Handles taps on the local wallpaper grid. In mode 2 it toggles the item's file path in
 * fragment.selectedKeys along with the item's mark. Otherwise it acts on the download state: a
 * finished item becomes applyPosition, a stopped one is restarted through DownloadServiceHelper,
 * and a running one is paused. Each path ends in notifyDataSetChanged so the grid redraws from the
 * changed data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telrara.screenlocker.utils.LogUtil;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperListFragment fragment;

    LocalItemClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

        // The cast assumes each localItems entry is a DownloadItem, and index matches because the
        // adapter maps grid positions one to one onto localItems.
        DownloadItem job = (DownloadItem) fragment.localItems.get(index);
        String txtName = job.getFilePath();

        LogUtil.logDebug("--onItemClick--", "" + WallpaperListFragment.mode);

        // mode 2: select for deletion
        if (WallpaperListFragment.mode == 2) {
            // selectedKeys is keyed by file path, so two items sharing a path would share one
            // selection.
            if (fragment.selectedKeys.contains(txtName)) {
                fragment.selectedKeys.remove(txtName);
                job.setMarked(false);

                // After a removal this holds whenever selectedKeys has no more entries than the
                // list (e.g. 2 of 5 left selected gives 2 <= 5), so the normal bar returns.
                if (fragment.selectedKeys.size() <= fragment.localItems.size()) {
                    fragment.normalBar.setVisibility(View.VISIBLE);
                    fragment.editBar.setVisibility(View.GONE);
                }
            } else {
                fragment.selectedKeys.add(txtName);
                job.setMarked(true);

                // Only when every item is selected, e.g. the 5th of 5, does the edit bar replace
                // the normal bar.
                if (fragment.selectedKeys.size() == fragment.localItems.size()) {
                    fragment.normalBar.setVisibility(View.GONE);
                    fragment.editBar.setVisibility(View.VISIBLE);
                }
            }

            fragment.localAdapter.notifyDataSetChanged();
        } else {
            String title = job.getName();
            String urlhd = job.getTempPath();
            String urlsd = job.getUrl();
            int state = job.getState();

            // state 2: downloaded, state 3: stopped, state 1: downloading
            if (state == 2) {
                // Tapping a finished item only records it; on redraw the adapter shows the apply
                // button on that cell alone.
                fragment.applyPosition = index;
                fragment.localAdapter.notifyDataSetChanged();
            } else if (state == 3) {
                DownloadServiceHelper.startDownload(fragment.homeActivity, txtName, title, urlhd, urlsd);
                // State is set to 1 locally at once, so on redraw the cell shows the progress
                // panel instead of the download icon.
                job.setState(1);
                fragment.localAdapter.notifyDataSetChanged();
            } else if (state == 1) {
                // A click while downloading hands the task to pauseDownload and sets state 3.
                DownloadServiceHelper.pauseDownload(fragment.homeActivity, txtName, urlsd);
                job.setState(3);
                fragment.localAdapter.notifyDataSetChanged();
            }
        }
    }
}
