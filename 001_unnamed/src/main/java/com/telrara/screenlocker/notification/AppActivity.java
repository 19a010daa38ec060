package com.telrara.screenlocker.notification;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AppGridAdapter;
import unnamed.AppItemClickListener;
import unnamed.BaseActivity;
import unnamed.GridPagerAdapter;
import unnamed.LoadAppsTask;
import unnamed.OnAppsLoadedListener;
import unnamed.OrderedItem;

/**
 * Picks the apps whose notifications the lock screen shows: the launcher apps in pages of 16, a
 * tap selects or unselects one, and AslApplication.saveList/loadList keep the chosen packages.
 */
public class AppActivity extends BaseActivity implements OnAppsLoadedListener, View.OnClickListener {
	/**
	 * Sixteen apps a page in four columns, so four rows a page.
	 */
	private static final int PAGE_SIZE = 16;

	private List<OrderedItem> allApps = new ArrayList<OrderedItem>();
	private List<String> packageNames = new ArrayList<String>();
	private List<OrderedItem> selectedApps = new ArrayList<OrderedItem>();
	private ViewPager pager;
	private TextView countText;
	private LoadAppsTask loadTask;

	/**
	 * These return the lists themselves, not copies. onAppsLoaded replaces them, so a reference
	 * taken before loading ends still points to the old empty list.
	 */
	public static List<OrderedItem> getAllApps(AppActivity activity) {
		return activity.allApps;
	}

	public static List<String> getPackageNames(AppActivity activity) {
		return activity.packageNames;
	}

	public static List<OrderedItem> getSelectedApps(AppActivity activity) {
		return activity.selectedApps;
	}

	/**
	 * The count fills the format argument of notification_apps_count.
	 */
	public static void setSelectedCount(AppActivity activity, int count) {
		activity.countText.setText(activity.getString(R.string.notification_apps_count, count));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_apps);
		findViewById(R.id.notification_apps_back).setOnClickListener(this);
		countText = (TextView) findViewById(R.id.notification_apps_count);
		pager = (ViewPager) findViewById(R.id.notification_apps_pager);

		// A null saved list becomes an empty one, so the task always gets a list.
		List<String> saved = ((AslApplication) getApplication()).loadList();
		loadTask = new LoadAppsTask(this, saved == null ? new ArrayList<String>() : saved);
		loadTask.setCallback(this);
		loadTask.execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the callback keeps a task that finishes after the screen closes from building
		// pages on a destroyed activity. The task itself is not cancelled.
		loadTask.setCallback(null);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onAppsLoaded(HashMap<String, Object> result) {
		// The keys must match those of the map LoadAppsTask delivers.
		allApps = (List<OrderedItem>) result.get("AllAppList");
		packageNames = (List<String>) result.get("PkgList");
		selectedApps = (List<OrderedItem>) result.get("SelectedList");
		// Selected apps first, in the order they were picked; the rest keep the launcher order.
		Collections.sort(allApps);
		// The count shown is the size of PkgList, not of the selected list.
		setSelectedCount(this, packageNames.size());

		List<GridView> pages = new ArrayList<GridView>();
		// One page for each started group of 16. Example: 35 apps give pages 0, 1 and 2 holding
		// 16, 16 and 3. No apps give no pages.
		for (int page = 0; page * PAGE_SIZE < allApps.size(); page++) {
			GridView grid = new GridView(this);
			grid.setNumColumns(4);
			AppGridAdapter adapter = new AppGridAdapter(this, allApps,
					Math.min(PAGE_SIZE, allApps.size() - page * PAGE_SIZE), page);
			grid.setAdapter(adapter);
			// The listener gets the page's first index in allApps, e.g. 32 on page 2.
			grid.setOnItemClickListener(new AppItemClickListener(this, page * PAGE_SIZE, adapter));
			pages.add(grid);
		}
		pager.setAdapter(new GridPagerAdapter(this, pages));
	}

}
