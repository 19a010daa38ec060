/*
 * Feeds the static wallpaper grid from fragment.staticItems, where position 0 is an add cell and
 * later positions are MarkedItem entries. getView inflates each cell once, caches its views in a
 * StaticViewHolder and resizes the cell to a square on every bind. bindView picks the add header
 * or a wallpaper and sets overlays from WallpaperListFragment.mode, fragment.applyPosition and the
 * item's mark. Thumbnails load through the home activity's static fetcher, whose image size
 * setColumnWidth keeps equal to the column width.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.utils.LogUtil;

class StaticWallpaperAdapter extends BaseAdapter {
    final WallpaperListFragment fragment;

    private int numColumns = 0;
    private int columnWidth = 0;

    private Context mContext;
    private LayoutInflater mInflater;

    public StaticWallpaperAdapter(WallpaperListFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count includes the add cell, so staticItems must carry an entry at index 0 for it.
        return fragment.staticItems.size();
    }

    @Override
    public Object getItem(int index) {
        return fragment.staticItems.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaticViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_item2, null);
            holder = new StaticViewHolder(this);

            holder.container = (FrameLayout)convertView.findViewById(R.id.container);
            holder.thumbnail = (RecyclingImageView)convertView.findViewById(R.id.downloadimagelist);

            holder.selectIcon = (ImageView)convertView.findViewById(R.id.select_icon);

            holder.markIcon = (ImageView)convertView.findViewById(R.id.mark_icon);
            holder.applyButton = (Button)convertView.findViewById(R.id.apply_btn);
            holder.headerView = (RelativeLayout)convertView.findViewById(R.id.add_layout);

            // Hidden at inflation; bindView decides its visibility on each bind.
            holder.headerView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (StaticViewHolder)convertView.getTag();
        }
        // Cells are square: the container, thumbnail and select overlay are all columnWidth on
        // each side, set on every bind so a reused cell follows the current width.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(columnWidth, columnWidth);
        holder.container.setLayoutParams(param);
        FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(columnWidth, columnWidth);
        holder.thumbnail.setLayoutParams(thumbnailParams);
        holder.selectIcon.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, columnWidth));

        bindView(holder, position);

        return convertView;
    }

    private void bindView(StaticViewHolder holder, int position) {
        // the first cell is the "add" entry instead of a wallpaper
        if(position == 0) {
            // staticItems.get(0) is never read, and this cell gets no new apply listener.
            holder.headerView.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
            // A reused cell may still show the overlays of the wallpaper it held.
            holder.selectIcon.setVisibility(View.GONE);
            holder.markIcon.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
        } else {
            holder.headerView.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            // The cast assumes every entry from index 1 on is a MarkedItem.
            MarkedItem item = (MarkedItem) fragment.staticItems.get(position);
            String filepath = item.getFilePath();
            // getMimeType's value goes to loadImage as its second argument, and group becomes the
            // name given to the apply listener.
            String name = item.getMimeType();
            String group = item.getGroup();
            boolean isChecked = item.isMarked();

            // mode 1: apply, mode 2: select for deletion
            if (WallpaperListFragment.mode == 1) {
                // With a mode other than 1 or 2 none of the overlays are set, so a reused cell
                // keeps what it last showed.
                holder.markIcon.setVisibility(View.GONE);
                LogUtil.logInfoMessage(this, "setView", "mApplyPosition = " + fragment.applyPosition+ ", position = " + position);
                // Position 0 never reaches this branch, so an applyPosition of 0 highlights no
                // wallpaper cell.
                if (position == fragment.applyPosition) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    holder.applyButton.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.applyButton.setVisibility(View.GONE);
                }
            } else if (WallpaperListFragment.mode == 2) {
                // isMarked is the flag StaticItemClickListener toggles together with selectedKeys.
                if (isChecked) {
                    holder.markIcon.setVisibility(View.VISIBLE);
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    holder.applyButton.setVisibility(View.GONE);
                } else {
                    holder.markIcon.setVisibility(View.GONE);
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.applyButton.setVisibility(View.GONE);
                }
            }

            //apply button
            holder.applyButton.setOnClickListener(new StaticApplyClickListener(this, filepath, group));

            //load image
            fragment.homeActivity.getStaticFetcher().loadImage(filepath, name, holder.thumbnail);
        }
    }

    public void setColumnWidth(int columnWidth) {
        // Only a changed width updates the fetcher and calls notifyDataSetChanged. That re-runs
        // getView, so every visible cell is resized; e.g. going from 180 to 240 lays each cell out
        // at 240 by 240.
        if (columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            fragment.homeActivity.getStaticFetcher().setImageSize(columnWidth);

            notifyDataSetChanged();
        }
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }
}
