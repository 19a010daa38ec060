package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrara.screenlocker.AslHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The local list: tab 0 holds the downloaded live wallpapers (with the downloads still running),
 * tab 1 the static pictures, the first cell of which adds one from the album. In mode 1 a tapped
 * cell offers its apply button; in mode 2 cells are selected for deletion, and the wallpaper in
 * use is kept.
 */
public class WallpaperListFragment extends BaseFragment implements DownloadCallback, SaveCallback {
    private static final String KEY_TAB = "tab";

    /** 1: apply, 2: select for deletion */
    static int mode = 1;

    AslHomeActivity homeActivity;
    final List<DownloadItem> localItems = new ArrayList<DownloadItem>();
    final List<Object> staticItems = new ArrayList<Object>();
    final List<String> selectedKeys = new ArrayList<String>();
    View normalBar;
    View editBar;
    LocalWallpaperAdapter localAdapter;
    StaticWallpaperAdapter staticAdapter;
    int applyPosition = -1;

    private int tab;
    private View editPanel;
    private View editButton;
    private GridView localGrid;
    private GridView staticGrid;
    private TextView liveTabText;
    private TextView staticTabText;
    private final Handler handler = new DeleteHandler(this);

    /**
     * Opens the list on tab 0 (live) or 1 (static) in the content pane; Back returns.
     */
    public static void show(FragmentActivity activity, int tab) {
        WallpaperListFragment fragment = new WallpaperListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB, tab);
        fragment.setArguments(args);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentLayout, fragment, "WallpaperListFragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("to", "local");
        MobclickAgent.onEvent(activity, "event_browse", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (AslHomeActivity) getActivity();
        tab = getArguments() == null ? 0 : getArguments().getInt(KEY_TAB);
        mode = 1;
        homeActivity.addProgressListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_list, container, false);
        normalBar = view.findViewById(R.id.normal_bar);
        editBar = view.findViewById(R.id.edit_bar);
        editPanel = view.findViewById(R.id.edit_panel);
        editButton = view.findViewById(R.id.sl_bt_adddownload);
        liveTabText = (TextView) view.findViewById(R.id.live_tab_text);
        staticTabText = (TextView) view.findViewById(R.id.static_tab_text);

        int[] ids = {R.id.btn_left, R.id.live_layout, R.id.static_layout, R.id.sl_edit_select_all,
                R.id.sl_edit_select_none, R.id.sl_bt_adddownload, R.id.sl_bt_cancel, R.id.sl_bt_delete};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(new ActionClickListener(this));
        }

        int columns = homeActivity.getNumColumns();
        localGrid = (GridView) view.findViewById(R.id.local_grid);
        localAdapter = new LocalWallpaperAdapter(this, homeActivity);
        localAdapter.setNumColumns(columns);
        localAdapter.setColumnWidth(homeActivity.computeItemWidth(columns));
        localGrid.setNumColumns(columns);
        localGrid.setAdapter(localAdapter);
        localGrid.setOnItemClickListener(new LocalItemClickListener(this));

        int staticColumns = homeActivity.getStaticNumColumns();
        staticGrid = (GridView) view.findViewById(R.id.static_grid);
        staticAdapter = new StaticWallpaperAdapter(this, homeActivity);
        staticAdapter.setNumColumns(staticColumns);
        staticAdapter.setColumnWidth(homeActivity.computeStaticItemWidth(staticColumns));
        staticGrid.setNumColumns(staticColumns);
        staticGrid.setAdapter(staticAdapter);
        staticGrid.setOnItemClickListener(new StaticItemClickListener(this));

        if (tab == 1) {
            showStaticTab();
        } else {
            showLocalTab();
        }
        updateTabColors();
        return view;
    }

    @Override
    public void onResume() {
        super.resumePage("WallpaperListFragment");
        homeActivity.setTabIndex(2);
        homeActivity.getLiveFetcher().setExitTasksEarly(false);
        homeActivity.getStaticFetcher().setExitTasksEarly(false);
        loadLocalItems();
        loadStaticItems();
    }

    @Override
    public void onPause() {
        super.pausePage("WallpaperListFragment");
        homeActivity.getLiveFetcher().setExitTasksEarly(true);
        homeActivity.getStaticFetcher().setExitTasksEarly(true);
    }

    @Override
    public void onDestroy() {
        homeActivity.removeProgressListener(this);
        mode = 1;
        super.onDestroy();
    }

    final void showLocalTab() {
        tab = 0;
        localGrid.setVisibility(View.VISIBLE);
        staticGrid.setVisibility(View.GONE);
        loadLocalItems();
    }

    final void showStaticTab() {
        tab = 1;
        localGrid.setVisibility(View.GONE);
        staticGrid.setVisibility(View.VISIBLE);
        loadStaticItems();
    }

    final void updateTabColors() {
        liveTabText.setTextColor(getResources().getColor(tab == 0 ? R.color.pink : R.color.head_grey));
        staticTabText.setTextColor(getResources().getColor(tab == 1 ? R.color.pink : R.color.head_grey));
    }

    /**
     * Rows of the downloaded wallpapers: state 2 when unzipped under local/, 1 while downloading,
     * 3 otherwise; type 2 for the interest wallpapers kept in the remote store.
     */
    final void loadLocalItems() {
        localItems.clear();
        Cursor cursor = homeActivity.getWallpaperDao().queryAll();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    DownloadItem item = new DownloadItem();
                    item.setFilePath(id);
                    item.setName(cursor.getString(1));
                    item.setTempPath(cursor.getString(2));
                    item.setUrl(cursor.getString(3));
                    if (new File(FileNameUtils.getZipPath(id)).exists()) {
                        item.setState(2);
                    } else if (homeActivity.pendingIds.contains(id)) {
                        item.setState(1);
                    } else {
                        item.setState(3);
                    }
                    item.setType(homeActivity.getInterestDao().exists(id) ? 2 : 1);
                    item.setMarked(selectedKeys.contains(id));
                    localItems.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        if (localAdapter != null) {
            localAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry 0 stands for the "add from album" cell; then one MarkedItem per stored picture.
     */
    final void loadStaticItems() {
        staticItems.clear();
        staticItems.add(new MarkedItem());
        Cursor cursor = homeActivity.getStaticWallpaperDao().queryAll();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    MarkedItem item = new MarkedItem();
                    item.setFilePath(cursor.getString(0));
                    item.setMimeType(cursor.getString(1));
                    item.setGroup(cursor.getString(2));
                    item.setMarked(selectedKeys.contains(item.getFilePath()));
                    staticItems.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        if (staticAdapter != null) {
            staticAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a stored picture (its file is the item's group) as the static lock background.
     */
    final void applyStaticWallpaper(String key, String picturePath) {
        if (picturePath == null || !new File(picturePath).isFile()) {
            Toast.makeText(homeActivity, R.string.home_fetch_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        homeActivity.applyStaticBackground(key, picturePath);
        applyPosition = -1;
        staticAdapter.notifyDataSetChanged();
        Toast.makeText(homeActivity, R.string.home_applied, Toast.LENGTH_SHORT).show();
    }

    final void enterEditMode() {
        mode = 2;
        applyPosition = -1;
        editPanel.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        notifyAdapters();
    }

    final void exitEditMode() {
        mode = 1;
        unmarkAll();
        editPanel.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        notifyAdapters();
    }

    final void clearEditState() {
        exitEditMode();
        applyPosition = -1;
        normalBar.setVisibility(View.VISIBLE);
        editBar.setVisibility(View.GONE);
    }

    final void selectAll() {
        selectedKeys.clear();
        if (tab == 0) {
            for (DownloadItem item : localItems) {
                item.setMarked(true);
                selectedKeys.add(item.getFilePath());
            }
        } else {
            for (int i = 1; i < staticItems.size(); i++) {
                MarkedItem item = (MarkedItem) staticItems.get(i);
                item.setMarked(true);
                selectedKeys.add(item.getFilePath());
            }
        }
        normalBar.setVisibility(View.GONE);
        editBar.setVisibility(View.VISIBLE);
        notifyAdapters();
    }

    final void deselectAll() {
        unmarkAll();
        normalBar.setVisibility(View.VISIBLE);
        editBar.setVisibility(View.GONE);
        notifyAdapters();
    }

    /**
     * Deletes the selected items of the current tab, keeping the wallpaper in use.
     */
    final void delete() {
        if (selectedKeys.isEmpty()) {
            Toast.makeText(homeActivity, R.string.home_choose_first, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> ids = new ArrayList<String>(selectedKeys);
        if (tab == 0) {
            new RemoveDownloadTask(homeActivity, ids, getAppliedPackageId(), homeActivity.getWallpaperDao(), handler)
                    .execute();
        } else {
            String applied = homeActivity.getKvDb().getString("aslStaticBg");
            new DeleteLocalTask(homeActivity, ids, applied == null ? "" : applied, homeActivity.getStaticWallpaperDao(), handler)
                    .execute();
        }
    }

    /**
     * The id of the applied package: aslPath ends in local/<id>.zip.
     */
    private String getAppliedPackageId() {
        String path = homeActivity.getKvDb().getString("aslPath");
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        return name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }

    private void unmarkAll() {
        selectedKeys.clear();
        for (DownloadItem item : localItems) {
            item.setMarked(false);
        }
        for (int i = 1; i < staticItems.size(); i++) {
            ((MarkedItem) staticItems.get(i)).setMarked(false);
        }
    }

    private void notifyAdapters() {
        localAdapter.notifyDataSetChanged();
        staticAdapter.notifyDataSetChanged();
    }

    private DownloadItem findLocalItem(String id) {
        for (DownloadItem item : localItems) {
            if (item.getFilePath().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void setLocalState(String id, int state) {
        if (state == 1 && !homeActivity.pendingIds.contains(id)) {
            homeActivity.pendingIds.add(id);
        } else if (state != 1) {
            homeActivity.pendingIds.remove(id);
        }
        DownloadItem item = findLocalItem(id);
        if (item != null && localAdapter != null) {
            item.setState(state);
            localAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart(String id) {
        setLocalState(id, 1);
    }

    @Override
    public void onPause(String id) {
        setLocalState(id, 3);
    }

    @Override
    public void onComplete(String id) {
        loadLocalItems();
    }

    @Override
    public void onProgress(String id, int percent) {
        if (!homeActivity.pendingIds.contains(id)) {
            homeActivity.pendingIds.add(id);
        }
        DownloadItem item = findLocalItem(id);
        if (item == null) {
            loadLocalItems();
            item = findLocalItem(id);
        }
        if (item != null && localAdapter != null) {
            item.setState(1);
            item.setProgress(percent);
            localAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String id) {
        setLocalState(id, 3);
    }

    /**
     * A picture picked from the album and cropped was saved under album/: it joins the static
     * pictures.
     */
    @Override
    public void onImageSaved(String fileName) {
        if (homeActivity == null) {
            return;
        }
        if (!homeActivity.getStaticWallpaperDao().exists(fileName)) {
            String path = StoragePaths.ALBUM + File.separator + fileName;
            homeActivity.getStaticWallpaperDao().save(fileName, path, path);
            homeActivity.incrementNewStaticDownloaded();
        }
        if (localGrid != null) {
            showStaticTab();
            updateTabColors();
        }
    }

    /**
     * Results of the delete tasks: 1001 downloads deleted, 1004 pictures deleted, 1002 the
     * wallpaper in use was kept.
     */
    private static class DeleteHandler extends Handler {
        private final WeakReference<WallpaperListFragment> fragmentRef;

        DeleteHandler(WallpaperListFragment fragment) {
            fragmentRef = new WeakReference<WallpaperListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WallpaperListFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.homeActivity == null || fragment.localGrid == null) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    fragment.exitEditMode();
                    fragment.loadLocalItems();
                    break;
                case 1004:
                    fragment.exitEditMode();
                    fragment.loadStaticItems();
                    break;
                case 1002:
                    Toast.makeText(fragment.homeActivity, R.string.home_cant_delete, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
