/*
 * Applies one downloaded wallpaper package when its cell's apply button is pressed, passing the
 * key and type to the home activity. It then records an "event_apply" event with the name and a
 * "from" of "local" through MobclickAgent, and an "apply" event keyed by the package key in
 * AnalysisPrefs.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class LocalApplyClickListener implements View.OnClickListener {
    final LocalWallpaperAdapter adapter;
    private String key;
    private String name;
    private int type;

    /**
     * LocalWallpaperAdapter builds one per bind, with key set to the item's file path.
     */
    public LocalApplyClickListener(LocalWallpaperAdapter adapter, String key, String name, int type) {
        this.adapter = adapter;
        this.key = key;
        this.name = name;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        LogUtil.logErrorMessage(this, "Local 点击应用", "type="+type);
        adapter.fragment.homeActivity.applyLocalPackage(key, type);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("from", "local");
        MobclickAgent.onEvent(adapter.fragment.homeActivity, "event_apply", map);
        AnalysisPrefs.addEvent(adapter.fragment.homeActivity, "apply", key);
    }
}
