/*
 * Routes clicks from the wallpaper list screen's buttons to WallpaperListFragment, choosing the
 * action by view id. The left button toggles the home activity's drawer. The two tab layouts clear
 * the edit state, switch tab and recolour the tabs. The edit buttons enter, cancel or delete, and
 * swap which of normalBar and editBar is shown.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;

class ActionClickListener implements View.OnClickListener {
    final WallpaperListFragment fragment;

    ActionClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                fragment.homeActivity.toggle();
                break;
            case R.id.live_layout:
                LogUtil.logInfoMessage(this, "MyOnClickListener", "liveLayout click");
                // Both tab cases run the same three steps in this order: clear the edit state,
                // show the tab, then recolour the tabs for the new selection.
                fragment.clearEditState();
                fragment.showLocalTab();
                fragment.updateTabColors();
                break;
            case R.id.static_layout:
                LogUtil.logInfoMessage(this, "MyOnClickListener", "staticLayout click");
                fragment.clearEditState();
                fragment.showStaticTab();
                fragment.updateTabColors();
                break;
            case R.id.sl_edit_select_all:
                fragment.selectAll();
                break;
            case R.id.sl_edit_select_none:
                fragment.deselectAll();
                break;
            case R.id.sl_bt_adddownload:
                // Entering edit mode hides the normal bar and shows the edit bar; the cancel case
                // below reverses both.
                fragment.enterEditMode();
                fragment.normalBar.setVisibility(View.GONE);
                fragment.editBar.setVisibility(View.VISIBLE);
                break;
            case R.id.sl_bt_cancel:
                fragment.exitEditMode();
                fragment.normalBar.setVisibility(View.VISIBLE);
                fragment.editBar.setVisibility(View.GONE);
                break;
            case R.id.sl_bt_delete:
                // After delete only normalBar is set visible; editBar's visibility is not touched
                // in this case.
                fragment.delete();
                fragment.normalBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
