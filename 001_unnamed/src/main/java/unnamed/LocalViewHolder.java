/*
 * Caches the views of one local wallpaper cell so LocalWallpaperAdapter finds them once at
 * inflation and reuses them through the view tag. bindView then sets visibility, text and progress
 * on each bind.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telrara.custom.AlwaysMarqueeTextView;
import com.telrara.imagecache.RecyclingImageView;

class LocalViewHolder {
    final LocalWallpaperAdapter adapter;
    public RecyclingImageView thumbnail;
    public AlwaysMarqueeTextView title;
    public ProgressBar progressBar;
    public ImageView markIcon;
    public ImageView selectIcon;
    public ImageView downloadIcon;
    public Button applyButton;
    public FrameLayout progressContainer;
    public ImageView appliedIcon;

    LocalViewHolder(LocalWallpaperAdapter adapter) {
        this.adapter = adapter;
    }
}
