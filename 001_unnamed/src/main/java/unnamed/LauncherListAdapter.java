/*
 * List adapter that shows each launcher entry as a row with its icon, label and a check mark. Rows
 * are recycled through a LauncherViewHolder kept in each view's tag. The check mark comes from
 * comparing each row's label with the launcher label saved through SplashUtil, which is read once
 * when the adapter is built.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class LauncherListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * May be null, in which case getCount reports zero rows and getView is not asked for any.
     */
    private List<ResolveInfo> appInfos;

    private PackageManager packageManager;

    /**
     * Captured once in the constructor, so a label saved later shows only after a new adapter is
     * created.
     */
    private String selectedLabel;

    public LauncherListAdapter(Context context, List<ResolveInfo> appInfos) {
        this.mContext = context;
        this.appInfos = appInfos;
        packageManager = mContext.getPackageManager();
        selectedLabel = SplashUtil.getLauncherLabel(mContext);
    }

    @Override
    public int getCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the ResolveInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LauncherViewHolder holder;

        // Only a new row is inflated and has its three child views looked up; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new LauncherViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.sl_disable_launcher_list_item, null);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.launcher_img);
            holder.labelView = (TextView) convertView
                    .findViewById(R.id.launcher_text);
            holder.checkView = (ImageView) convertView.findViewById(R.id.launcher_dot);
            convertView.setTag(holder);
        } else {
            holder = (LauncherViewHolder) convertView.getTag();
        }
        ResolveInfo resolveInfo = appInfos.get(position);
        holder.iconView.setImageDrawable(resolveInfo.loadIcon(packageManager));
        String label = resolveInfo.loadLabel(packageManager).toString();
        holder.labelView.setText(label);
        // mark the launcher that is currently selected
        if(!TextUtils.isEmpty(selectedLabel) && label.equals(selectedLabel)){
            holder.checkView.setImageResource(R.drawable.launcher_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.launcher_unchecked);
        }
        return convertView;
    }
}
