/*
 * Holds one launchable app (package, activity, label, icon and an int type) and persists a chosen
 * list of them as a JSON array string through AppPrefs. saveWhiteList writes only type-0 entries.
 * loadAppList reads that string back, keeps only entries whose package PackageQuery reports as
 * installed, and falls back to PackageQuery's defaults when nothing is stored. It then puts a
 * type-1 entry at index 0. loadAppListUnfiltered follows the same path, but skips the install
 * check and adds no leading entry.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEntry {
	// 应用程序图标
	private Drawable icon;
	// 应用程序名称
	private String name;
	private String packageName;
	private String activityName;

	/**
	 * 0 marks a stored app entry. 1 is used for the entry that loadAppList inserts at the head of
	 * the list, which has no package, name or icon.
	 */
	private int type;

	public AppEntry() {
	}

	public AppEntry(int type) {
		this.type = type;
	}

	/**
	 * Checks that the package exists before taking the label and the activity icon. If the package
	 * is not found, name and icon stay null. If only the activity is not found, the name is kept
	 * and the icon stays null. Package, activity and type are set either way.
	 */
	public AppEntry(Context context, int type, String appName, String pkgName, String activityName) {
		this.packageName = pkgName;
		this.activityName = activityName;
		this.type = type;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
			this.name = appName;
			this.icon = pm.getActivityIcon(new ComponentName(pkgName, activityName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same lookup as the five-argument constructor with type fixed at 0, but the name is assigned
	 * before the lookup, so it survives a missing package and only the icon is left null.
	 */
	public AppEntry(Context context, String pkgName, String activityName, String appName) {
		this.type = 0;
		this.packageName = pkgName;
		this.activityName = activityName;
		this.name = appName;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
			this.icon = pm.getActivityIcon(new ComponentName(pkgName, activityName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serialises only type-0 entries, so the head entry added by loadAppList is never stored. Each
	 * entry becomes an object with keys name, pkgName and activityName; the icon is not saved. If
	 * a put throws, the loop stops, and the array built so far is still written.
	 */
	public static void saveWhiteList(Context context, List<AppEntry> list) {
		JSONArray whiteJson = new JSONArray();
		try {
			for (int i = 0; i < list.size(); i++) {
				AppEntry entry = list.get(i);
				if (entry.getType() == 0) {
					JSONObject object = new JSONObject();
					object.put("name", entry.getName());
					object.put("pkgName", entry.getPackageName());
					object.put("activityName", entry.getActivityName());
					whiteJson.put(object);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.d(context, "----whiteJson" + whiteJson.toString());
		AppPrefs.setWhiteListJson(context, whiteJson.toString());
	}

	public static List<AppEntry> loadAppList(Context context) {
		String data = AppPrefs.getWhiteListJson(context);
		List<AppEntry> entries = new ArrayList<AppEntry>();
		// An empty or missing stored string means no list has been saved yet, so the defaults are
		// used instead.
		if (!TextUtils.isEmpty(data)) {
			JSONArray json = null;
			try {
				json = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.optJSONObject(i);
				String name = object.optString("name");
				String pkgName = object.optString("pkgName");
				String activityName = object.optString("activityName");
				// Entries whose package is no longer installed are dropped here, so the returned
				// list can be shorter than the saved one.
				if (PackageQuery.isAppInstalled(context, pkgName)) {
					entries.add(new AppEntry(context, 0, name, pkgName, activityName));
				}
			}
		} else {
			entries.addAll(PackageQuery.getDefaultAppEntries(context));
		}

		// Added after the loop so it lands at index 0, ahead of both stored and default entries.
		// For example, two saved installed apps give a list of size 3.
		entries.add(0, new AppEntry(1));
		DebugLog.d(context, "----readJson====" + entries.size());
		return entries;
	}

	/**
	 * Keeps every stored entry whether installed or not, and adds no type-1 entry. An uninstalled
	 * package ends up with a null name and icon through the constructor.
	 */
	public static List<AppEntry> loadAppListUnfiltered(Context context) {
		String data = AppPrefs.getWhiteListJson(context);
		List<AppEntry> entries = new ArrayList<AppEntry>();
		if (!TextUtils.isEmpty(data)) {
			JSONArray json = null;
			try {
				json = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.optJSONObject(i);
				String name = object.optString("name");
				String pkgName = object.optString("pkgName");
				String activityName = object.optString("activityName");
				entries.add(new AppEntry(context, 0, name, pkgName, activityName));
			}
		} else {
			entries.addAll(PackageQuery.getDefaultAppEntries(context));
		}

		DebugLog.d(context, "----readJson2====" + entries.size());
		return entries;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
