/*
 * Lays out a flat list of items as rows in a list, with numColumns cells side by side per row.
 * Each adapter row is a horizontal LinearLayout. Subclasses supply the item count and the cell
 * views through getItemView. getView builds a new row with createRow or refills a recycled one
 * with bindRow. Each visible cell gets a GridItemClickListener, which calls back into
 * dispatchItemClick and from there reaches the registered ItemClickCallback. Item positions are
 * flat, computed as row * numColumns + column.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public abstract class ColumnGridAdapter extends BaseAdapter
{

    public ColumnGridAdapter(Context context)
    {
        mContext = context;
    }

    public final void setOnItemClickListener(ItemClickCallback listener)
    {
        itemClickListener = listener;
    }

    /**
     * Passes the adapter's getItemId for the flat position as the callback's row argument. If no
     * listener is set, the click is dropped.
     */
    void dispatchItemClick(View view, int position)
    {
        if(itemClickListener != null)
            itemClickListener.onItemClicked(view, position, getItemId(position));
    }

    public final int getNumColumns()
    {
        return numColumns;
    }

    /**
     * notifyDataSetChanged is needed because the column count changes both the row count and how
     * items map to cells.
     */
    public final void setNumColumns(int numColumns)
    {
        this.numColumns = numColumns;
        notifyDataSetChanged();
    }

    public final int getCount()
    {
        // Rounds up, so a partly filled last row still counts. For example, 7 items in 3 columns
        // gives ceil(2.33) = 3 rows.
        return (int)Math.ceil(getItemCount() * 1.0F / getNumColumns());
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The cell width stays 0 when numColumns is 0, or when neither the parent nor a recycled
        // row is available. For example, a parent 720 px wide with 3 columns gives cells 240 px
        // wide.
        int width = 0;
        ViewGroup viewGroup;
        if(parent != null && numColumns != 0)
        {
            width = parent.getWidth() / numColumns;
        } else
        if(convertView != null && numColumns != 0)
        {
            width = convertView.getWidth() / numColumns;
        }
        if(convertView == null)
        {
            viewGroup = createRow(position, parent, width);
        } else
        {
            // A recycled row is always a LinearLayout made by createRow, so the cast and child
            // reuse in bindRow depend on no other view type reaching here.
            viewGroup = (ViewGroup)convertView;
            bindRow(position, parent, (LinearLayout)viewGroup, width);
        }
        return viewGroup;
    }

    private LinearLayout createRow(int rowPosition, ViewGroup parent, int w)
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0;i<numColumns;i++)
        {
            View childView;
            // Turns a row and column into a flat item index. For example, row 2, column 1 with 3
            // columns gives 2 * 3 + 1 = 7.
            int itemPos = rowPosition * numColumns + i;
            if(itemPos < getItemCount())
            {
                childView = getItemView(itemPos, null, parent);
                childView.setVisibility(View.VISIBLE);
                // Calls getItemView a second time with the view just created, so it binds again.
                // The click listener goes on the view that this call returns.
                getItemView(itemPos, childView, parent).setOnClickListener(new GridItemClickListener(this, itemPos));
            } else
            {
                // cells past the last item stay invisible so the row keeps its columns
                childView = getItemView(itemPos, null, parent);
                childView.setVisibility(View.INVISIBLE);
            }
            layout.addView(childView);
            // The layout params are read after addView, so the LinearLayout has already given the
            // child params to resize.
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            lp.width = w;
            childView.setLayoutParams(lp);
        }
        return layout;
    }

    private void bindRow(int rowPosition, ViewGroup parent, LinearLayout layout, int w)
    {
        for(int i=0;i<numColumns; i++)
        {
            int itemPos = rowPosition * numColumns + i;
            // Reuses the row's existing children by column index. If a column is missing, a plain
            // View is added to fill its place.
            View con = layout.getChildAt(i);
            if(con == null)
            {
                con = new View(mContext);
                layout.addView(con);
            }
            ViewGroup.LayoutParams lp = con.getLayoutParams();
            lp.width = w;
            con.setLayoutParams(lp);
            // Cells past the last item are hidden but not removed. This keeps the row's column
            // widths when the row is recycled for a full row.
            if(itemPos < getItemCount())
            {
                con.setVisibility(View.VISIBLE);
                View child = getItemView(itemPos, con, parent);
                child.setOnClickListener(new GridItemClickListener(this, itemPos));
                if(!child.equals(con))
                    ;
            } else
            {
                con.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Receives the flat item position, which can reach past getItemCount for padding cells in the
     * last row, so implementations must cope with such positions.
     */
    protected abstract View getItemView(int i, View view, ViewGroup viewgroup);

    public abstract int getItemCount();

    /**
     * Holds at most one callback. Each call to setOnItemClickListener replaces the previous one.
     */
    private ItemClickCallback itemClickListener;
    /**
     * Starts at 0. Until setNumColumns is called, rows have no cells and getView leaves the width
     * at 0.
     */
    private int numColumns;
    private Context mContext;
}
