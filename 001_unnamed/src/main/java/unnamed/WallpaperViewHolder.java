/*
 * Holds the thumbnail and downloaded-mark views of one static wallpaper cell for reuse between
 * binds.
 */
package unnamed;

import android.widget.ImageView;

import com.telrara.imagecache.RecyclingImageView;

class WallpaperViewHolder
{

    public RecyclingImageView image;
    public ImageView downloadIcon;
}
