/*
 * Applies one static wallpaper when its cell's apply button is pressed. It passes the file path
 * and group that StaticWallpaperAdapter bound to this cell to the fragment, then logs the click.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;

class StaticApplyClickListener implements View.OnClickListener {
    final StaticWallpaperAdapter adapter;
    private String key;
    private String name;

    public StaticApplyClickListener(StaticWallpaperAdapter adapter, String key, String name) {
        this.adapter = adapter;
        this.key = key;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.applyStaticWallpaper(key, name);

        LogUtil.logInfoMessage(this, "onClick", "apply");

    }
}
