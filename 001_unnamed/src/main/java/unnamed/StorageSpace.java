package unnamed;

import android.os.StatFs;

import java.io.File;

/**
 * Free space where the app downloads.
 */
public class StorageSpace {
    private static StorageSpace instance;

    public static synchronized StorageSpace getInstance() {
        if (instance == null) {
            instance = new StorageSpace();
        }
        return instance;
    }

    public File getDownloadDir() {
        return new File(StoragePaths.appDirPath);
    }

    /**
     * Bytes available to the app on the volume holding dir (or its nearest existing parent).
     */
    public long getAvailableSize(File dir) {
        File existing = dir;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        if (existing == null) {
            return 0;
        }
        StatFs stat = new StatFs(existing.getAbsolutePath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
