/*
 * Handles taps on the static wallpaper grid, where position 0 is the add-from-album cell and later
 * positions map to MarkedItem entries of fragment.staticItems. Position 0 opens the album picker
 * in mode 1 and does nothing otherwise. Other positions toggle their file path in selectedKeys and
 * their mark in mode 2, and outside mode 2 they become applyPosition.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telrara.screenlocker.utils.LogUtil;

class StaticItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperListFragment fragment;

    StaticItemClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        LogUtil.logInfoMessage(this, "StaticOnItemClick", "position = " + index);
        // the first cell adds a picture from the album; mode 1: apply, mode 2: select for deletion
        if (index == 0) {
            if (WallpaperListFragment.mode == 1) {
                fragment.pickAlbumImage();
            }
        } else {
            // staticItems holds an entry at index 0 for the add cell, which is why the cast only
            // happens from index 1 on.
            MarkedItem item = (MarkedItem) fragment.staticItems.get(index);
            String txtName = item.getFilePath();

            if (WallpaperListFragment.mode == 2) {
                if (fragment.selectedKeys.contains(txtName)) {
                    fragment.selectedKeys.remove(txtName);
                    item.setMarked(false);

                    // After a removal this holds whenever selectedKeys has at most size() - 1
                    // entries, e.g. 4 of 5 wallpapers, bringing the normal bar back.
                    if (fragment.selectedKeys.size() <= fragment.staticItems.size() - 1) {
                        fragment.normalBar.setVisibility(View.VISIBLE);
                        fragment.editBar.setVisibility(View.GONE);
                    }
                } else {
                    fragment.selectedKeys.add(txtName);
                    item.setMarked(true);

                    // size() - 1 leaves out the add cell; with 6 entries there are 5 wallpapers,
                    // and selecting the 5th swaps in the edit bar.
                    if (fragment.selectedKeys.size() == fragment.staticItems.size() - 1) {
                        fragment.normalBar.setVisibility(View.GONE);
                        fragment.editBar.setVisibility(View.VISIBLE);
                    }
                }

                fragment.staticAdapter.notifyDataSetChanged();
            } else {
                fragment.applyPosition = index;
                fragment.staticAdapter.notifyDataSetChanged();
            }
        }

    }
}
