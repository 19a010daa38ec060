/*
 * Callback that ColumnGridAdapter notifies when a cell is clicked, passing the flat position and
 * the item id.
 */
package unnamed;

import android.view.View;

public interface ItemClickCallback
{
    void onItemClicked(View view, int position, long row);
}
