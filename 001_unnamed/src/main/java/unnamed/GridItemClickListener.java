/*
 * Click listener for one grid cell. It keeps the flat item index and forwards clicks to its
 * adapter's dispatchItemClick.
 */
package unnamed;

import android.view.View;

class GridItemClickListener implements android.view.View.OnClickListener
{
    final ColumnGridAdapter adapter;
    /**
     * A new listener is created on every bind, so the index always matches the item currently
     * shown in the cell.
     */
    private int position;

    public void onClick(View v)
    {
        adapter.dispatchItemClick(v, position);
    }

    public GridItemClickListener(ColumnGridAdapter p, int position)
    {
        adapter = p;
        this.position = position;
    }
}
