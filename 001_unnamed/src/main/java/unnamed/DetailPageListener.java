/*
 * Keeps the title matched to the selected page. Outside banner mode, it also requests the next
 * batch when the user reaches the last page of the current batch.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.telrara.screenlocker.utils.LogUtil;

class DetailPageListener implements OnPageChangeListener {

    final DetailFragment detailFragment;
    
    public DetailPageListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int index) {
        LogUtil.logInfoMessage(this, "onPageSelected", "position = " + index);
        
        WallpaperInfo item = detailFragment.items.get(index);
        
        detailFragment.setTitle(item.getName());
        
        if ((!detailFragment.bannerMode) && detailFragment.pageLoader != null) {
            // Compares with the loader's page count, not items.size(). For example, with page
            // count 20, selecting index 19 calls load with the current items.size().
            if (index == detailFragment.pageLoader.getPageCount() - 1) {
                // should load next page
                detailFragment.pageLoader.load(detailFragment.homeActivity, detailFragment.items.size(), false, 
                        detailFragment);
            }
        }
    }

    
    
}
