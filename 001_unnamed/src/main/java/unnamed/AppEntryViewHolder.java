/*
 * Caches a cell's icon and label views so recycled cells skip lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AppEntryViewHolder
{
     ImageView icon;
     TextView label;
}
