/*
 * Reads fragment.localItems on every call rather than copying it, so whoever changes that list
 * must call notifyDataSetChanged. getView inflates a cell once and keeps its views in a
 * LocalViewHolder on the tag. bindView sets each overlay from the item's state, the static
 * WallpaperListFragment.mode and fragment.applyPosition. Thumbnails come from the home activity's
 * live fetcher, whose image size setColumnWidth keeps equal to the column width.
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
import android.widget.ProgressBar;

import com.telrara.custom.AlwaysMarqueeTextView;
import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * Grid adapter over fragment.localItems, each a DownloadItem. A cell shows the download state, the
 * apply button for the chosen position and the marks used while selecting for deletion.
 */
class LocalWallpaperAdapter extends BaseAdapter {
    final WallpaperListFragment fragment;

    private int numColumns = 0;
    /**
     * Starts at 0 until setColumnWidth is called and is read when a cell is inflated.
     */
    private int columnWidth = 0;

    private Context mContext;
    private LayoutInflater mInflater;

    public LocalWallpaperAdapter(WallpaperListFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fragment.localItems.size();
    }

    @Override
    public Object getItem(int index) {
        return fragment.localItems.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.downloaded_item2, null);
            holder = new LocalViewHolder(this);

            holder.thumbnail = (RecyclingImageView)convertView.findViewById(R.id.downloadimagelist);
            // Thumbnails keep a 240:370 width-to-height ratio set only here, at inflation: width
            // 240 gives height 370, and width 200 gives 200*370/240 = 308 after integer division.
            FrameLayout.LayoutParams thumbnailParams = new FrameLayout.LayoutParams(columnWidth, columnWidth * 370 / 240);
            holder.thumbnail.setLayoutParams(thumbnailParams);

            holder.selectIcon = (ImageView)convertView.findViewById(R.id.select_icon);
            // The select overlay gets the same size as the thumbnail.
            holder.selectIcon.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, columnWidth * 370 / 240));

            holder.title = (AlwaysMarqueeTextView)convertView.findViewById(R.id.downloadtitle);
            holder.progressContainer = (FrameLayout)convertView.findViewById(R.id.progress_panel);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progress_bar);
            holder.downloadIcon = (ImageView)convertView.findViewById(R.id.download_icon);
            holder.markIcon = (ImageView)convertView.findViewById(R.id.mark_icon);
            holder.applyButton = (Button)convertView.findViewById(R.id.apply_btn);
            holder.appliedIcon = (ImageView)convertView.findViewById(R.id.applied_icon);

            // The holder rides on the view's tag so the else branch below can recover it when the
            // view is reused.
            convertView.setTag(holder);
        } else {
            holder = (LocalViewHolder)convertView.getTag();
        }

        bindView(holder, position);

        return convertView;
    }

    private void bindView(LocalViewHolder holder, int position) {
        // The cast assumes every entry in localItems is a DownloadItem.
        DownloadItem task = (DownloadItem) fragment.localItems.get(position);
        String txtName = task.getFilePath();
        String title = task.getName();
        String txtUrlhd = task.getTempPath();
        int completed = task.getProgress();
        int downloadstatus = task.getState();
        boolean isChecked = task.isMarked();
        int type = task.getType();

        holder.title.setText(title);

        // state 2: downloaded, state 3: stopped, otherwise still downloading
        if(downloadstatus == 2) {
            // A finished item hides all download chrome. A stopped item shows the download icon.
            // Any other state shows the progress panel filled to getProgress().
            holder.selectIcon.setVisibility(View.GONE);
            holder.progressContainer.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
        } else if(downloadstatus == 3) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.applyButton.setVisibility(View.GONE);
        } else {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setProgress(completed);
            holder.applyButton.setVisibility(View.GONE);
        }

        // mode 1: apply, mode 2: select for deletion
        if (WallpaperListFragment.mode == 1) {
            // This block runs after the state block and overwrites selectIcon and applyButton, so
            // in mode 1 or 2 their visibility is decided here. With any other mode value the state
            // block's choice stands, and markIcon keeps what a reused cell last showed.
            holder.markIcon.setVisibility(View.GONE);
            LogUtil.logInfoMessage(this, "setView", "mApplyPosition = " + fragment.applyPosition+ ", position = " + position);
            // Only the cell at applyPosition shows the overlay and apply button; e.g. after a tap
            // sets applyPosition to 3, only cell 3 does.
            if (position == fragment.applyPosition) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.applyButton.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.applyButton.setVisibility(View.GONE);
            }
        } else if (WallpaperListFragment.mode == 2) {
            // isMarked is the flag LocalItemClickListener toggles together with selectedKeys.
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

        // The applied badge appears when the interest DAO has an entry for this file path, looked
        // up on every bind.
        if(fragment.homeActivity.getInterestDao().exists(txtName)) {
            holder.appliedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.appliedIcon.setVisibility(View.GONE);
        }

        //apply button
        holder.applyButton.setOnClickListener(new LocalApplyClickListener(this, txtName, title, type));

        // Runs on every bind, reused cells included, handing the file path and temp path to the
        // live fetcher. A fresh apply listener is set just above each time, so a reused cell never
        // applies its previous item.
        fragment.homeActivity.getLiveFetcher().loadImage(txtName, txtUrlhd, holder.thumbnail);
    }

    public void setColumnWidth(int columnWidth) {
        // Only a changed width updates the fetcher's image size and triggers a redraw; passing the
        // same width does nothing.
        if (columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            fragment.homeActivity.getLiveFetcher().setImageSize(columnWidth);

            notifyDataSetChanged();
        }
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }
}
