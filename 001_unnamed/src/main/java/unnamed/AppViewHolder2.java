package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the three views of a grid cell, so findViewById runs only once per inflated cell.
 */
class AppViewHolder2 {
    ImageView checkView;
    TextView labelView;
    ImageView iconView;
}
