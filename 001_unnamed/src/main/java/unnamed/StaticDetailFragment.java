package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrara.imagecache.RecyclingImageView;
import com.telrara.screenlocker.AslHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full-size pager over the home page's static pictures. "Set as wallpaper" downloads the shown
 * picture into slocal/, keeps it among the local pictures and applies it as the static lock
 * background.
 */
public class StaticDetailFragment extends BaseFragment {
    AslHomeActivity homeActivity;
    final List<MarkedItem> items = new ArrayList<MarkedItem>();
    private int index;
    private ImageLoader imageLoader;
    private ViewPager pager;
    private TextView titleView;

    public static void show(FragmentActivity activity, int index, List<MarkedItem> items, int count) {
        StaticDetailFragment fragment = new StaticDetailFragment();
        fragment.items.addAll(items.subList(0, Math.min(count, items.size())));
        fragment.index = index;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentLayout, fragment, "StaticDetailFragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("to", "static_detail");
        MobclickAgent.onEvent(activity, "event_browse", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (AslHomeActivity) getActivity();
        int width = DisplayUtil.getScreenWidth(homeActivity);
        imageLoader = new ImageLoader(homeActivity, width, StoragePaths.shttpCacheDirPath);
        imageLoader.setLoadingImage(homeActivity.getStaticBitmap());
        imageLoader.setImageCache(homeActivity.getThumbCache());
        if (items.isEmpty()) {
            homeActivity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.static_detail, container, false);
        titleView = (TextView) view.findViewById(R.id.static_title);
        pager = (ViewPager) view.findViewById(R.id.static_pager);
        pager.setAdapter(new PicturePagerAdapter());
        pager.setCurrentItem(index);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        updateTitle(index);
        view.findViewById(R.id.static_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.getSupportFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.static_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < items.size()) {
                    new ApplyTask(items.get(pager.getCurrentItem())).execute();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onPageStart("StaticDetailFragment");
        homeActivity.setTabIndex(3);
        imageLoader.setExitTasksEarly(false);
    }

    @Override
    public void onPause() {
        super.onPageEnd("StaticDetailFragment");
        imageLoader.setExitTasksEarly(true);
    }

    @Override
    public void onDestroy() {
        imageLoader.close();
        super.onDestroy();
    }

    private void updateTitle(int position) {
        titleView.setText(getString(R.string.home_picture_index, position + 1, items.size()));
    }

    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclingImageView image = new RecyclingImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MarkedItem item = items.get(position);
            imageLoader.loadImage(item.getFilePath() + "_full", item.getGroup(), image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fetches the full picture into slocal/<id> unless it is there, then applies it.
     */
    private class ApplyTask extends AsyncTask<Void, Void, File> {
        private final MarkedItem item;

        ApplyTask(MarkedItem item) {
            this.item = item;
        }

        @Override
        protected File doInBackground(Void... params) {
            File dir = new File(StoragePaths.appDirPath, "slocal");
            File file = new File(dir, item.getFilePath());
            if (file.isFile()) {
                return file;
            }
            byte[] bytes = ServerApi.getInstance().requestBytes(homeActivity, HttpMethod.GET, item.getGroup());
            if (bytes == null || !(dir.exists() || dir.mkdirs())) {
                return null;
            }
            if (FileUtils.copyStream(new ByteArrayInputStream(bytes), file) == 0) {
                return file;
            }
            file.delete();
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            if (homeActivity == null || homeActivity.isFinishing()) {
                return;
            }
            if (file == null) {
                Toast.makeText(homeActivity, R.string.home_fetch_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            StaticWallpaperDao store = homeActivity.getStaticWallpaperDao();
            if (!store.exists(item.getFilePath())) {
                store.save(item.getFilePath(), item.getMimeType(), file.getAbsolutePath());
                homeActivity.incrementNewStaticDownloaded();
            }
            homeActivity.applyStaticBackground(item.getFilePath(), file.getAbsolutePath());
            Toast.makeText(homeActivity, R.string.home_applied, Toast.LENGTH_SHORT).show();
        }
    }
}
