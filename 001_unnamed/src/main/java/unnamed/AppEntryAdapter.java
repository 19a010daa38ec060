/*
 * Adapts a list of AppEntry items to grid cells, loading each entry's label and icon from the
 * package manager when its view is built and storing them back into the entry. Removal takes two
 * steps: setSelectedPosition marks an index, then remove deletes it and resets the selection to
 * -1. Both steps, like addItem, notify observers so the view redraws.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AppEntryAdapter extends BaseAdapter{

	public List<AppEntry> items;
	public int selectedPosition = -1;
	private PackageManager packageManager;
	private Context context;
	
	boolean visible = true;
	
	public AppEntryAdapter(Context context, List<AppEntry> items){
		this.context = context;
		this.items = items;
		this.packageManager = context.getPackageManager();
	}
	
	@Override
	public int getCount() {
		// A null list reads as empty, so the view shows nothing rather than failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getAppInfo(position);
	}
	
	public AppEntry getAppInfo(int position) {
        return items != null ? items.get(position) : null;
    }
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final AppEntry mEntry = items.get(position);
		AppEntryViewHolder holder;
		// Views are inflated and looked up only for a new cell; a recycled cell reuses the holder
		// stored in its tag.
		if(convertView == null){
			holder= new AppEntryViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.applist_item, null);
            holder.icon=(ImageView)convertView.findViewById(R.id.appIcon);
            holder.label=(TextView)convertView.findViewById(R.id.applable);     
            convertView.setTag(holder);
		}else {
			holder = (AppEntryViewHolder) convertView.getTag();
		}
		String packageName = mEntry.getPackageName();
		String className = mEntry.getActivityName();
		// Either value is null when the package manager cannot find the package or activity; the
		// error is only printed.
		String appLabel = loadLabel(packageName);
		Drawable icon = loadIcon(packageName, className);
		holder.icon.setBackgroundDrawable(icon);
		holder.label.setText(loadLabel(packageName));
		
		mEntry.setName(appLabel);
		mEntry.setIcon(icon);
		
		return convertView;
	}

	private Drawable loadIcon(String packageName, String className) {
		Drawable icon = null;
		try {
			ComponentName componentName = 
				new ComponentName(packageName, className);
			icon = packageManager.getActivityIcon(componentName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return icon;
	}

	//通过获取包名获取AP名称
	private String loadLabel(String packageName) {
		String appLabel = null;
		try {
			// The flag also matches packages that were uninstalled but kept their data, so their
			// labels can still load.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appLabel;
	}
	
	public void addItem(AppEntry info){
		items.add(info);
		notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
	
	public void remove() {
		// An index must have been selected first, because -1 is not a valid list index.
		items.remove(selectedPosition);
		selectedPosition = -1;
		notifyDataSetChanged();
	}
	
	public void setItems(List<AppEntry> items) {
		// Unlike the other mutators, this does not notify observers, so callers refresh the view
		// themselves.
		this.items = items;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
}
