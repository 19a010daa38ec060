package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Decoded thumbnails shared by the image loaders: a memory cache of drawables and a disk folder of
 * the scaled bitmaps. One instance lives in a retained fragment, so it survives a rotation.
 */
public class ThumbCache {
    private static final String TAG = "ThumbCache";

    private final LruCache<String, BitmapDrawable> memoryCache;
    private final File diskCacheDir;

    public static ThumbCache getInstance(FragmentManager fragmentManager, ThumbCacheConfig config) {
        Holder holder = (Holder) fragmentManager.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new Holder();
            fragmentManager.beginTransaction().add(holder, TAG).commitAllowingStateLoss();
        }
        if (holder.cache == null) {
            holder.cache = new ThumbCache(config);
        }
        return holder.cache;
    }

    ThumbCache(ThumbCacheConfig config) {
        diskCacheDir = config.diskCacheDir;
        memoryCache = new LruCache<String, BitmapDrawable>(config.memCacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                if (oldValue instanceof RecyclingDrawable) {
                    ((RecyclingDrawable) oldValue).setCached(false);
                }
            }

            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getRowBytes() * bitmap.getHeight());
            }
        };
    }

    public BitmapDrawable getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }

    public Bitmap getBitmapFromDiskCache(String key) {
        File file = new File(diskCacheDir, hashKey(key));
        byte[] data = file.exists() ? ImageLoader.readFile(file) : null;
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public void addBitmapToCache(String key, BitmapDrawable drawable) {
        if (key == null || drawable == null) {
            return;
        }
        if (memoryCache.get(key) == null) {
            if (drawable instanceof RecyclingDrawable) {
                ((RecyclingDrawable) drawable).setCached(true);
            }
            memoryCache.put(key, drawable);
        }
        File file = new File(diskCacheDir, hashKey(key));
        Bitmap bitmap = drawable.getBitmap();
        if (!file.exists() && bitmap != null && !bitmap.isRecycled()
                && (diskCacheDir.exists() || diskCacheDir.mkdirs())) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                LogUtil.logWarnMessage(this, "addBitmapToCache", e.toString());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Empties the memory cache and deletes the disk copies.
     */
    public void clearCache() {
        memoryCache.evictAll();
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Keeps the cache across a configuration change.
     */
    public static class Holder extends Fragment {
        ThumbCache cache;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
