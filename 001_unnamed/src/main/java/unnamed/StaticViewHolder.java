/*
 * Caches the views of one static wallpaper cell for StaticWallpaperAdapter, kept in the cell's
 * tag. headerView is the add layout shown only at position 0, while container, thumbnail and the
 * overlays serve wallpaper cells.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrara.imagecache.RecyclingImageView;

class StaticViewHolder {
    final StaticWallpaperAdapter adapter;
    public FrameLayout container;
    public RecyclingImageView thumbnail;
    public ImageView markIcon;
    public ImageView selectIcon;
    public Button applyButton;
    public RelativeLayout headerView;

    StaticViewHolder(StaticWallpaperAdapter adapter) {
        this.adapter = adapter;
    }
}
