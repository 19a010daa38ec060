package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Sizes of a ThumbCache: its memory share and the folder of its disk copies.
 */
public class ThumbCacheConfig {
    private static final int DEFAULT_MEM_CACHE_SIZE = 4 * 1024 * 1024;

    final Context context;
    final File diskCacheDir;
    int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

    public ThumbCacheConfig(Context context, File diskCacheDir) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheDir = diskCacheDir;
    }

    /**
     * Memory cache size as a share of the VM's maximum heap, between 0.01 and 0.8.
     */
    public void setMemCacheSizePercent(float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("percent must be between 0.01 and 0.8");
        }
        memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
    }
}
