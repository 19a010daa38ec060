/*
 * Shows one page of an app-picker grid. Each cell comes from the shared OrderedItem list, shifted
 * by a page start that the constructor computes once as 16 times the page number. For a cell, the
 * item's title is used as a package name and its summary as an activity class name. The package
 * manager supplies the label and the activity icon, and the item's selected flag picks the check
 * image. Inflated cells are reused through an AppGridViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrara.screenlocker.R;

import java.util.ArrayList;
import java.util.List;

public class AppGridAdapter extends BaseAdapter {
    private int mSize;
    private Context mContext;
    private List<OrderedItem> items = new ArrayList<>();
    private PackageManager packageManager;
    private int offset;

    /**
     * max becomes this page's cell count, so it must not exceed the items left after the offset.
     * For page 2 the offset is 32, and a max of 16 reads items 32 to 47.
     */
    public AppGridAdapter(Context context, List<OrderedItem> items, int max, int page) {
        mContext = context;
        packageManager = mContext.getPackageManager();
        this.items = items;
        mSize = max;
        // 每页16个应用
        offset = 16*page;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells. Otherwise the count is the max passed in, not the list
        // size.
        return (items == null) ? 0 : mSize;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i+offset);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AppGridViewHolder holder;
        // The grid position is local to the page, and adding the offset maps it into the full
        // list. For example, cell 3 on page 1 is item 19.
        int position = i+offset;
        final OrderedItem item = items.get(position);
        if (convertView == null) {
            holder = new AppGridViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.table_icon, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_view);
            holder.labelView = (TextView) convertView.findViewById(R.id.label_view);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_view);
            convertView.setTag(holder);
        }else {
            holder = (AppGridViewHolder) convertView.getTag();
        }

        String pkgName = item.getTitle();
        String cptName = item.getSummary();
        Drawable icon = null;
        CharSequence label = "";
        // If the package or activity is not found, the label stays empty and the icon stays null,
        // so the cell is drawn blank instead of failing.
        try {
            label = packageManager.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo.loadLabel(packageManager).toString();
            ComponentName cn = new ComponentName(pkgName, cptName);
            icon = packageManager.getActivityIcon(cn);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        holder.labelView.setText(label);
        holder.iconView.setBackgroundDrawable(icon);

        if (item.isSelected()) {
            holder.checkView.setImageResource(R.drawable.apk_sucess);
        }else {
            holder.checkView.setImageResource(R.drawable.apk_default);
        }

        return convertView;
    }
}
