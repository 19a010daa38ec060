/*
 * Routes messages with what 1001 to the page fragment stored at position arg1. Positions whose
 * fragment has already been destroyed are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1001:
            
            int downloadIndex = msg.arg1;
            
            DetailItemFragment fragment = DetailFragment.fragments.get(downloadIndex); 
            if (fragment != null) {
                fragment.onPreviewDownloaded();
            }
            
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
