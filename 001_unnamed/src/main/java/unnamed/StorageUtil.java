package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders for downloaded extras such as the detail previews.
 */
public class StorageUtil {

    /**
     * The named folder in the app's detail cache on the SD card, or in the app's own cache when no
     * card is mounted. The folder may not exist yet.
     */
    public static File getDirectory(Context context, String name) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(StoragePaths.detailCacheDirPath, name);
        }
        return new File(context.getCacheDir(), name);
    }
}
