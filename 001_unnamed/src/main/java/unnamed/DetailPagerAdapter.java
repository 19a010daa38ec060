/*
 * Supplies one DetailItemFragment per wallpaper in the parent's items list, and queues a preview
 * download the first time a page's fragment is built if the file is not on disk yet. Downloads run
 * on the parent's shared downloader, keyed by file name so that destroyItem can cancel them, and
 * report back through DetailFragment.handler with the page position. getItemPosition always
 * returns POSITION_NONE, so each notifyDataSetChanged recreates all page fragments.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;

class DetailPagerAdapter extends FragmentStatePagerAdapter {

    final DetailFragment detailFragment;
    
	public DetailPagerAdapter(DetailFragment detailFragment,
            FragmentManager fm) {
        super(fm);
        
        this.detailFragment = detailFragment;
    }

    @Override
	public int getCount() {
		return detailFragment.items.size();
	}

	@Override
	public Fragment getItem(int position) {
	    LogUtil.logInfoMessage(this, "getItem", "position = " + position);
	    
	    WallpaperInfo item = detailFragment.items.get(position);
	    
	    // Download the preview mp4 file in advance
	    String fileName = item.getFilePath();
	    File folder = StorageUtil.getDirectory(detailFragment.homeActivity, "preview");
	    
	    if (!folder.exists()) {
	        folder.mkdirs();
	    }
	    
	    File mp4 = new File(folder,fileName);
	    
	    if (mp4.exists()) {     // Already downloaded, skip this mp4
	        LogUtil.logDebugMessage(this, "getItem", "mp4 already exists!");
	    } else {
                // The downloader is started lazily on the first missing preview; the isAlive check
                // keeps it from being started a second time.
                if (!detailFragment.downloader.isAlive()) {
                    detailFragment.downloader.start(); 
                }
                 
                // Submit download tasks
                PreviewDownloadTask task = new PreviewDownloadTask(detailFragment.homeActivity, position, item, folder.getAbsolutePath(), DetailFragment.handler);
                detailFragment.downloader.enqueue(fileName, task);
	    }
	    
		DetailItemFragment fragment = DetailItemFragment.newInstance(item, detailFragment.homeActivity.getLiveFetcher());
		// Stored by position so that DetailHandler can notify this fragment when its preview
		// finishes.
		DetailFragment.fragments.put(position, fragment);
		return fragment;
	}

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	    LogUtil.logDebugMessage(this, "destroyItem", "position = " + position);
	    
	    WallpaperInfo item = detailFragment.items.get(position);
	    String fileName = item.getFilePath();
	    // Cancels any pending download for the page leaving the window, using the same file name
	    // key as enqueue.
	    detailFragment.downloader.cancel(fileName);
	    
	    DetailFragment.fragments.remove(position);
        // An IllegalStateException from the superclass is logged rather than rethrown, so removing
        // a page does not crash.
        try {
            super.destroyItem(container, position, object);
        } catch (IllegalStateException e) {
            LogUtil.logWarnCall(e, "DetailFragment");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

	
	
}
