package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;

/**
 * One page of the live wallpaper detail pager: thumbnail, name, size and description, the preview
 * video once PreviewDownloadTask has fetched it, and the package's download / progress / apply button.
 */
public class DetailItemFragment extends Fragment implements DownloadCallback {
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "imgid";
    private static final String KEY_URL = "url";
    private static final String KEY_DESC = "desc";
    private static final String KEY_SIZE = "size";
    private static final String KEY_TYPE = "type";

    private ImageLoader imageLoader;
    AslHomeActivity homeActivity;

    private String id;
    private String name;
    private String imageUrl;
    private String url;
    private String desc;
    private int size;
    private int type;

    private ImageView thumbView;
    private VideoView previewView;
    private Button downloadButton;
    private Button applyButton;
    private ProgressBar progressBar;

    /**
     * The arguments hold id from getFilePath, the image from getLocalPath and desc from
     * getThumbUrl. imageLoader is kept only on this instance, so a fragment the system recreates
     * falls back to the activity's live fetcher in onCreate.
     */
    public static DetailItemFragment newInstance(WallpaperInfo info, ImageLoader imageLoader) {
        DetailItemFragment fragment = new DetailItemFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, info.getFilePath());
        args.putString(KEY_NAME, info.getName());
        args.putString(KEY_IMAGE, info.getLocalPath());
        args.putString(KEY_URL, info.getUrl());
        args.putString(KEY_DESC, info.getThumbUrl());
        args.putInt(KEY_SIZE, info.getSize());
        args.putInt(KEY_TYPE, info.getType());
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        id = args.getString(KEY_ID);
        name = args.getString(KEY_NAME);
        imageUrl = args.getString(KEY_IMAGE);
        url = args.getString(KEY_URL);
        desc = args.getString(KEY_DESC);
        size = args.getInt(KEY_SIZE);
        type = args.getInt(KEY_TYPE);
        // The fragment must be hosted by AslHomeActivity, or this cast throws.
        homeActivity = (AslHomeActivity) getActivity();
        if (imageLoader == null) {
            imageLoader = homeActivity.getLiveFetcher();
        }
        // Registered here and removed only in onDestroy, so download callbacks can arrive while
        // there is no view. This is why updateState and onProgress check the views for null.
        homeActivity.addProgressListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_item, container, false);
        thumbView = (ImageView) view.findViewById(R.id.detail_thumb);
        previewView = (VideoView) view.findViewById(R.id.detail_preview);
        ((TextView) view.findViewById(R.id.detail_name)).setText(name);
        ((TextView) view.findViewById(R.id.detail_size)).setText(getString(R.string.home_size_format, size));
        ((TextView) view.findViewById(R.id.detail_desc)).setText(desc);
        progressBar = (ProgressBar) view.findViewById(R.id.detail_progress);
        downloadButton = (Button) view.findViewById(R.id.detail_download);
        applyButton = (Button) view.findViewById(R.id.detail_apply);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying uses the same id and type that startDownload passed on.
                homeActivity.applyLocalPackage(id, type);
                AnalysisPrefs.addEvent(homeActivity, "apply", id);
            }
        });

        // The thumbnail is loaded under id as its key.
        imageLoader.loadImage(id, imageUrl, thumbView);
        updateState();
        // If the preview file is already there, it plays at once; otherwise this returns.
        onPreviewDownloaded();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the player when the view goes, so it is not left playing.
        if (previewView != null) {
            previewView.stopPlayback();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        homeActivity.removeProgressListener(this);
        super.onDestroy();
    }

    /**
     * Plays the preview in a loop once its file is there.
     */
    public void onPreviewDownloaded() {
        // Returns before onCreateView, since previewView is still null then.
        if (previewView == null || homeActivity == null) {
            return;
        }
        // The preview file is named after id in the preview directory.
        File preview = new File(StorageUtil.getDirectory(homeActivity, "preview"), id);
        if (!preview.isFile()) {
            return;
        }
        LogUtil.logInfoMessage(this, "onPreviewDownloaded", preview.getAbsolutePath());
        previewView.setVisibility(View.VISIBLE);
        previewView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set once the player is prepared, because the MediaPlayer exists only
                // then.
                mp.setLooping(true);
            }
        });
        previewView.setVideoPath(preview.getAbsolutePath());
        previewView.start();
    }

    private void startDownload() {
        // Only type 2 is saved to the interest DAO before downloading.
        if (type == 2) {
            homeActivity.getInterestDao().save(id, type);
        }
        // The contains check keeps each id in pendingIds once.
        if (!homeActivity.pendingIds.contains(id)) {
            homeActivity.pendingIds.add(id);
        }
        DownloadServiceHelper.startDownload(homeActivity, id, name, imageUrl, url);
        // Shows the progress bar straight away, before the service reports anything.
        updateState();
    }

    /**
     * Apply for a package unzipped under local/, progress while it downloads, download otherwise.
     */
    private void updateState() {
        if (downloadButton == null) {
            return;
        }
        // A zip that exists wins: apply shows even if the id is still pending.
        boolean downloaded = new File(FileNameUtils.getZipPath(id)).exists();
        boolean downloading = !downloaded && homeActivity.pendingIds.contains(id);
        applyButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // Exactly one of apply, progress and download is visible.
        downloadButton.setVisibility(downloaded || downloading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart(String id) {
        // Callbacks arrive for every package; only this fragment's id is acted on.
        if (this.id.equals(id)) {
            updateState();
        }
    }

    @Override
    public void onPause(String id) {
        if (this.id.equals(id)) {
            // A paused download leaves pending, so the download button comes back.
            homeActivity.pendingIds.remove(id);
            updateState();
        }
    }

    @Override
    public void onComplete(String id) {
        if (this.id.equals(id)) {
            homeActivity.pendingIds.remove(id);
            updateState();
        }
    }

    @Override
    public void onProgress(String id, int percent) {
        if (this.id.equals(id) && progressBar != null) {
            // Progress for an id that is not yet pending marks it pending, so the bar shows even
            // if this page did not start the download.
            if (!homeActivity.pendingIds.contains(id)) {
                homeActivity.pendingIds.add(id);
            }
            updateState();
            progressBar.setProgress(percent);
        }
    }

    @Override
    public void onError(String id) {
        if (this.id.equals(id)) {
            homeActivity.pendingIds.remove(id);
            updateState();
        }
    }
}
