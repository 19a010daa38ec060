/*
 * Grid adapter for MarkedItem static wallpapers. Each cell shows a square thumbnail and a mark for
 * files already present. It inflates or reuses cells with a view holder and resizes the thumbnail
 * to itemWidth on every bind. It checks StaticWallpaperDao for the file URL and gives ImageLoader
 * the URL and MIME type to fill the image. setItemWidth changes the size used for both views and
 * loading.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.List;

public class WallpaperGridAdapter extends ColumnGridAdapter
{

    public WallpaperGridAdapter(Context context, List<MarkedItem> items, StaticWallpaperDao filecache, ImageLoader fetcher)
    {
        super(context);
        mContext = context;
        this.items = items;
        downloadChecker = filecache;
        imageLoader = fetcher;
        mInflater = (LayoutInflater)mContext.getSystemService("layout_inflater");
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        // Position doubles as the id, so click callbacks receive flat indices.
        return i;
    }

    public int getItemCount()
    {
        return items.size();
    }

    protected View getItemView(int i, View view, ViewGroup viewgroup)
    {
        WallpaperViewHolder viewHolder;
        View view1;
        if(view == null)
        {
            // Inflated with no parent, so the cell has no layout params until ColumnGridAdapter
            // adds it to a row.
            view1 = mInflater.inflate(R.layout.home_static_list_item, null);
            viewHolder = new WallpaperViewHolder();
            viewHolder.image = (RecyclingImageView)view1.findViewById(R.id.thumbImg);
            viewHolder.downloadIcon = (ImageView)view1.findViewById(R.id.isDownloadedImg);
            view1.setTag(viewHolder);
        } else
        {
            viewHolder = (WallpaperViewHolder)view.getTag();
            view1 = view;
        }
        // The thumbnail is square and sized from itemWidth on every bind, so reused views follow
        // a new width.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        viewHolder.image.setLayoutParams(fl);
        bindView(viewHolder, i);
        return view1;
    }

    private void bindView(WallpaperViewHolder viewHolder, int i)
    {
        // Padding positions past the list end get no binding. Their cells are hidden by
        // ColumnGridAdapter.
        if(i < items.size())
        {
            MarkedItem wallpaperInfo = items.get(i);
            final String fileUrl = wallpaperInfo.getFilePath();
            // The second argument to loadImage here is the item's MIME type.
            final String item_ll = wallpaperInfo.getMimeType();
            boolean isDownload = downloadChecker.exists(fileUrl);
            LogUtil.d("isDownLoad", (new StringBuilder()).append(isDownload).toString());
            if(isDownload)
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.downloadIcon.setVisibility(View.GONE);
            imageLoader.loadImage(fileUrl, item_ll, viewHolder.image);
        }
    }
    /**
     * Updates the size and rebinds only on a real change. With the default 0, thumbnails are
     * zero-sized until this is called.
     */
    public void setItemWidth(int width) {
		if(width != itemWidth) {
			itemWidth = width;
			imageLoader.setImageSize(width);
			this.notifyDataSetChanged();
		}
	}

	private int itemWidth = 0;
    private List<MarkedItem> items;
    private StaticWallpaperDao downloadChecker;
    private ImageLoader imageLoader;
    private Context mContext;
    private LayoutInflater mInflater;
}
