/*
 * Grid adapter for a drag-to-reorder panel of ListItem cells. getView inflates a square cell sized
 * from the screen width and columns, fills the name and icon by the item's type, and blanks the
 * name at dragPosition. A drag controller sets dragPosition, reorders with moveItem or takes a
 * cell out with removeDragItem. Each of these refreshes the grid.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrara.screenlocker.R;

import java.util.List;

public class DragAdapter<T extends ListItem> extends BaseAdapter {
    private Context mContext;
    // 从滑动到放下的点
    private int dropPosition;
    // 列数
    public int columns;
    /**
     * Index of the cell being dragged. It is set to -1 after removeDragItem so that no cell
     * matches.
     */
    public int dragPosition;
    private boolean dragEnabled;
    private int mScreenWidth;
    private ImageView iconView;

    private TextView nameView;

    public List<T> items;

    @Override
    public Object getItem(int position) {
        return this.itemAt(position);
    }

    public DragAdapter() {
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null only for a missing or empty list; any other out-of-range position throws from
     * List.get.
     */
    public T itemAt(int position) {
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated every time and convertView is ignored, so no state carries over
        // between cells. The context and screen width come from the grid that asks.
        mContext = parent.getContext();
        mScreenWidth = DisplayUtil.getScreenWidth(mContext);
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        View itemView = mInflater.inflate(R.layout.sl_unlock_tool_panel_item, null);
        // Cells are square: a 1080-pixel screen with 4 columns gives 270 by 270. columns must be
        // set above zero before the first call.
        itemView.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth / columns, mScreenWidth / columns));
        iconView = (ImageView) itemView.findViewById(R.id.imageview);
        nameView = (TextView) itemView.findViewById(R.id.textview);

        T item = itemAt(position);

        if (!TextUtils.isEmpty(item.getName())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(item.getName());
        } else {
            nameView.setVisibility(View.GONE);
        }

        // Types 0 to 3 must be SwitchItem instances and type 4 a DrawableItem, or the casts throw.
        // Types 5 and 6 use the plain icon resource, and any other type leaves the icon as
        // inflated.
        switch (item.getType()) {
            case 0:
                bindIcon(iconView, nameView, item);
                break;
            case 1:
                bindIcon(iconView, nameView, item);
                break;
            case 2:
                bindIcon(iconView, nameView, item);
                break;
            case 3:
                bindIcon(iconView, nameView, item);
                break;
            case 4:
                iconView.setImageDrawable(((DrawableItem) item).getIconDrawable());
                break;
            case 5:
            case 6:
                iconView.setImageResource(item.getIconResId());
                break;
            default:
                break;
        }
        // The dragged cell keeps its icon but shows no name.
        if (dragPosition == position) {
            nameView.setText("");
        }
        return itemView;
    }

    /**
     * Enabled items use getOnIconResId as the icon resource with one text colour. Disabled items use
     * the normal icon with the other colour.
     */
    private void bindIcon(ImageView iconView, TextView text, ListItem item) {
        if (((SwitchItem) item).isEnabled()) {
            iconView.setImageResource(((SwitchItem) item).getOnIconResId());
            text.setTextColor(mContext.getResources().getColor(R.color.text_blue));
        } else {
            iconView.setImageResource(item.getIconResId());
            text.setTextColor(mContext.getResources().getColor(R.color.text_white));
        }
    }

    /**
     * 排序功能
     */
    public void moveItem(int startPosition, int endPosition) {
        dropPosition = endPosition;
        T item = itemAt(startPosition);
        Log.d("DragAdapter", "startPostion=" + startPosition + ";endPosition=" + endPosition);
        // Moving forward inserts after the target, then removes the original. [A,B,C,D] moved from
        // 0 to 2 becomes [A,B,C,A,D], then [B,C,A,D].
        if (startPosition < endPosition) {
            items.add(endPosition + 1, item);
            items.remove(startPosition);
        } else {
            items.add(endPosition, item);
            items.remove(startPosition + 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置拖拽开始的item序号
     */
    public void setDragPosition(int dragPosition) {
        this.dragPosition = dragPosition;
        notifyDataSetChanged();
    }

    /**
     * 移除并返回所拖动的item
     */
    public T removeDragItem() {
        // dragPosition must be a valid index here. A second call without a new setDragPosition
        // fails on -1.
        T item = items.remove(dragPosition);
        dragPosition = -1;
        notifyDataSetChanged();
        return item;
    }

    /**
     * 设置是否可以拖动
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
