/*
 * Holds one grid cell's check, label and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AppGridViewHolder {
    ImageView checkView;
    TextView labelView;
    ImageView iconView;
}
