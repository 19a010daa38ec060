package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.telrara.imagecache.RecyclingImageView;

/**
 * Holds the views of one live-wallpaper cell, so a rebind avoids findViewById lookups.
 */
class LiveViewHolder
{

    public RecyclingImageView image;
    public ImageView downloadIcon;
    public ImageView typeIcon;
    public TextView title;
}
