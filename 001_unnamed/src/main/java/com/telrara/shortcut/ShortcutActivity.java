/*
 * Screen for editing a set of app shortcuts: the DragGrid holds the chosen entries, which the
 * click handler caps at five, and the OtherGridView holds the rest. onCreate builds both adapters
 * over the activity's lists and works out the package names of the saved choice. It then starts an
 * AppLoadTask with those names and dragItems, which reports through a ListsUpdateCallback bound to
 * this activity. A click on either grid adds the entry to the other adapter hidden, then posts a
 * remover for the clicked position. onPause saves the chosen list.
 */
package com.telrara.shortcut;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllListRemover;
import unnamed.AppEntry;
import unnamed.AppEntryAdapter;
import unnamed.AppLoadTask;
import unnamed.BaseActivity;
import unnamed.DragGridAdapter;
import unnamed.ListsUpdateCallback;
import unnamed.MyListRemover;
import unnamed.PackageQuery;

public class ShortcutActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private DragGrid dragGrid;
	private OtherGridView otherGrid;
	private DragGridAdapter dragAdapter;
	private AppEntryAdapter otherAdapter;
	/**
	 * Backs dragAdapter; onPause stores it through AppEntry.saveWhiteList.
	 */
	private List<AppEntry> dragItems = new ArrayList<AppEntry>();
	private List<AppEntry> otherItems = new ArrayList<AppEntry>();
	/**
	 * Package names handed to AppLoadTask; filled in onCreate.
	 */
	private List<String> itemNames = new ArrayList<String>();
	private ImageView backButton;
	/**
	 * While true, clicks on either grid are ignored. It has package access, so other classes in
	 * this package can change it.
	 */
	boolean isAnimating = false;
	
	
	/**
	 * These static accessors let code outside the class reach the private grids and adapters
	 * through an activity reference.
	 */
	public static DragGrid getDragGrid(ShortcutActivity activity) {
		return activity.dragGrid;
	}

	public static OtherGridView getOtherGrid(ShortcutActivity activity) {
		return activity.otherGrid;
	}

	public static DragGridAdapter getDragAdapter(ShortcutActivity activity) {
		return activity.dragAdapter;
	}

	public static AppEntryAdapter getOtherAdapter(ShortcutActivity activity) {
		return activity.otherAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shortcut_activity);
		initView();
		initAdapters();
		List<AppEntry> whiteList = AppEntry.loadAppListUnfiltered(this);
		// If the unfiltered list equals PackageQuery's white list, that list replaces dragItems
		// and the names are reloaded from PackageQuery. Otherwise the names are copied from each
		// unfiltered entry's package name.
		if (whiteList.equals(PackageQuery.loadWhiteList(this))) {
			dragItems = whiteList;
			itemNames = PackageQuery.loadWhiteList(this);
		} else {
			for (int i = 0; i < whiteList.size(); i++) {
				itemNames.add(whiteList.get(i).getPackageName());
			}
		}
		loadShortcutData();
	}

	private void initView() {
		backButton = (ImageView) findViewById(R.id.shortcut_back);
		dragGrid = (DragGrid) findViewById(R.id.dragGrid);
		otherGrid = (OtherGridView) findViewById(R.id.otherGrid);
		backButton.setOnClickListener(this);
		dragGrid.setOnItemClickListener(this);
		otherGrid.setOnItemClickListener(this);
	}

	/**
	 * The null checks make a repeat call keep the existing adapters; each adapter is built over
	 * the list field it displays.
	 */
	private void initAdapters() {
		if (dragAdapter == null) {
			dragAdapter = new DragGridAdapter(this, dragItems);
			dragGrid.setAdapter(dragAdapter);
		}
		if (otherAdapter == null) {
			otherAdapter = new AppEntryAdapter(this, otherItems);
			otherGrid.setAdapter(otherAdapter);
		}
	}

	private void loadShortcutData() {
		// The task is given itemNames and dragItems and is started with execute(); it reports back
		// through a ListsUpdateCallback bound to this activity.
		AppLoadTask task = new AppLoadTask(this, itemNames, dragItems);
		task.setListener(new ListsUpdateCallback(this));
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause stores the chosen shortcuts whenever the screen is left, including
		// through the back button, which calls finish.
		AppEntry.saveWhiteList(this, dragItems);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shortcut_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both branches add the entry to the target adapter, hidden with setVisible(false), before
		// the removal from the source is posted.
		if (!isAnimating) {
			switch (parent.getId()) {
			case R.id.dragGrid:
				ImageView dragImage = createViewSnapshot(view);
				if (dragImage != null) {
					LogUtil.logErrorCall(this, "click dragGrid");
					LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_layout);
					int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
					linearLayout.getLocationInWindow(startLocation);// 获取按钮的在屏幕的X、Y坐标
					AppEntry entry = dragAdapter.getAppInfo(position);
					otherAdapter.setVisible(false);
					otherAdapter.addItem(entry);
					// A zero delay still queues the removal on the UI thread, so it runs after
					// this click handler returns and after the addItem above.
					new Handler().postDelayed(new MyListRemover(this, position), 0);
				}
				break;
			case R.id.otherGrid:
				// Caps the chosen grid at five: with five entries already chosen, a further click
				// only shows the toast and moves nothing.
				if(dragAdapter.getCount()>=5){
					Toast.makeText(this, getString(R.string.lock_screen_shortcut_error), Toast.LENGTH_SHORT).show();
					break;
				}
				ImageView endImage = createViewSnapshot(view);
				if (endImage != null) {
					LogUtil.logErrorCall(this, "click otherGrid");
					LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_layout);
					int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
					linearLayout.getLocationInWindow(startLocation);// 获取按钮的在屏幕的X、Y坐标
					AppEntry entry = otherAdapter.getAppInfo(position);
					dragAdapter.setVisible(false);
					dragAdapter.addItem(entry);
					new Handler().postDelayed(new AllListRemover(this, position), 0);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 创建动画镜像
	 */
	private ImageView createViewSnapshot(View view) {
		//drop any stale cache before taking the snapshot
        view.destroyDrawingCache();

		view.setDrawingCacheEnabled(true);
		// The cache is copied because disabling the drawing cache on the next line discards the
		// cached bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		return iv;
	}

}
