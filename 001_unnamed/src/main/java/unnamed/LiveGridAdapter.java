package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.List;

/**
 * Grid adapter for WallpaperInfo items. Each cell shows a thumbnail, a name, a mark for files
 * already present and a type mark. It inflates and binds cell views with a view holder. It asks
 * WallpaperDao whether each file URL exists to show or hide the mark. It hands the URL and local
 * path to ImageLoader to fill the thumbnail. setItemWidth must be called with the real cell width
 * before views are created, because thumbnail sizes come from itemWidth.
 */
public class LiveGridAdapter extends ColumnGridAdapter
{

    public LiveGridAdapter(Context context, List<WallpaperInfo> items, WallpaperDao filecache, ImageLoader fetcher)
    {
        super(context);
        mContext = context;
        // The list is kept as passed. Changes made through it elsewhere show up here after
        // notifyDataSetChanged.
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
        // The id is the position itself, so the values the ItemClickCallback receives are just
        // flat indices.
        return i;
    }

    public int getItemCount()
    {
        return items.size();
    }

    protected View getItemView(int position, View convertView, ViewGroup parent)
    {
        LiveViewHolder holder;
        View view;
        if(convertView == null)
        {
            view = mInflater.inflate(R.layout.home_list_item, null);
            holder = new LiveViewHolder();
            holder.image = (RecyclingImageView)view.findViewById(R.id.thumbImg);
            // Thumbnail height follows a 240:370 ratio from itemWidth, using integer division. For
            // example, a width of 240 gives 370, and 180 gives 66600 / 240 = 277. These params are
            // set only when a view is inflated.
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(itemWidth, itemWidth * 370 / 240);
            holder.image.setLayoutParams(fl);
            holder.title = (TextView)view.findViewById(R.id.nameText);
            holder.downloadIcon = (ImageView)view.findViewById(R.id.isDownloadedImg);
            holder.typeIcon = (ImageView)view.findViewById(R.id.interestMark);
            view.setTag(holder);
        } else
        {
            view = convertView;
            // Reused views carry their holder in the tag, set when they were inflated above.
            holder = (LiveViewHolder)convertView.getTag();
        }
        bindView(holder, position);
        return view;
    }

    private void bindView(LiveViewHolder holder, final int position)
    {
        LogUtil.d("live position====", position + "");
        // Padding cells past the end of the list skip binding entirely and keep whatever they
        // showed before, since ColumnGridAdapter hides them.
        if(position < items.size())
        {
            WallpaperInfo item = items.get(position);
            final String fileUrl = item.getFilePath();
            String objectKey = item.getName();
            final String fileName = item.getLocalPath();
            final int type = item.getType();
            holder.title.setText(objectKey);
            // The mark is recomputed from the file URL on every bind.
            if(downloadChecker.exists(fileUrl))
                    holder.downloadIcon.setVisibility(View.VISIBLE);
            else
                holder.downloadIcon.setVisibility(View.GONE);
            // Type 1 hides the type mark and type 2 shows it. Any other type leaves the mark's
            // visibility as the recycled view had it.
            if(type == 1)
                holder.typeIcon.setVisibility(View.GONE);
            else
            if(type == 2)
                holder.typeIcon.setVisibility(View.VISIBLE);
            // The thumbnail is requested with both the remote file path and the local path.
            imageLoader.loadImage(fileUrl, fileName, holder.image);
        }
    }
    /**
     * Does nothing when the width is unchanged. Otherwise it updates the loader's target size and
     * notifies the adapter so cells are bound again.
     */
    public void setItemWidth(int width) {
		if(width != itemWidth) {
			itemWidth = width;
			imageLoader.setImageSize(width);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Starts at 0, so views inflated before setItemWidth get zero-sized thumbnails.
	 */
	private int itemWidth = 0;

    private List<WallpaperInfo> items;
    private Context mContext;
    private WallpaperDao downloadChecker;
    private ImageLoader imageLoader;
    private LayoutInflater mInflater;
}
