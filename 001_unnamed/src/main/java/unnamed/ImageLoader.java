package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads thumbnails into image views off the main thread. An image comes from the ThumbCache, or
 * else from its file: a web address is downloaded once into this loader's folder, anything else
 * is read as a local path. It is decoded down to about the item size (square, or 240:370 for live
 * wallpaper cells) and kept in the ThumbCache.
 */
public class ImageLoader {
    /**
     * flushCache limit over all files in the download folder: 20 MiB, which is 20,971,520 bytes.
     */
    private static final long MAX_DISK_CACHE_BYTES = 20L * 1024 * 1024;

    /**
     * Three daemon threads at minimum priority are shared by every loader. They never keep the
     * process alive, and close() does not stop them.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoader");
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    });

    private final Context context;
    private final Resources resources;
    private final File cacheDir;
    private final boolean square;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private final Set<LoadTask> tasks = new HashSet<LoadTask>();

    private int imageSize;
    private Bitmap loadingBitmap;
    private ThumbCache imageCache;
    private boolean pauseWork;
    /**
     * These flags are volatile because worker threads read them in stopped() without a lock.
     */
    private volatile boolean exitTasksEarly;
    private volatile boolean closed;

    public ImageLoader(Context context, int imageSize, String cacheDir) {
        this(context, imageSize, cacheDir, false);
    }

    public ImageLoader(Context context, int imageSize, String cacheDir, boolean square) {
        // The application context is kept, so a loader that outlives an activity does not hold on
        // to it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resources = context.getResources();
        this.imageSize = imageSize;
        this.cacheDir = new File(cacheDir);
        this.square = square;
    }

    public void setLoadingImage(Bitmap bitmap) {
        loadingBitmap = bitmap;
    }

    public void setImageCache(ThumbCache cache) {
        imageCache = cache;
    }

    public void setImageSize(int size) {
        imageSize = size;
    }

    /**
     * Shows the image at url in view; key names the image in the cache. With no url the view
     * shows the loading image.
     */
    public void loadImage(String key, String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || closed) {
            cancelWork(view);
            view.setImageBitmap(loadingBitmap);
            return;
        }
        // The size is part of the key, so one image at two sizes gets two entries: key "a" at 200
        // becomes "a@200". A null key falls back to the url.
        String cacheKey = (key == null ? url : key) + "@" + imageSize;
        BitmapDrawable cached = imageCache == null ? null : imageCache.getBitmapFromMemCache(cacheKey);
        // A recycled bitmap cannot be drawn, so it counts as a miss.
        if (cached != null && cached.getBitmap() != null && !cached.getBitmap().isRecycled()) {
            cancelWork(view);
            view.setImageDrawable(cached);
            return;
        }
        LoadTask current = getTask(view);
        if (current != null) {
            // If the same image is still loading into this view, it is left alone, so repeated
            // binds do not start a second download.
            if (current.cacheKey.equals(cacheKey) && !current.done && !current.cancelled) {
                return;
            }
            // A finished load, or one for another image, is cancelled because the view now wants
            // something else.
            current.cancel();
        }
        LoadTask task = new LoadTask(cacheKey, url, imageSize, view);
        // The placeholder carries the task. getTask and the final check in LoadTask use it to see
        // which load owns the view.
        view.setImageDrawable(new PendingDrawable(resources, loadingBitmap, task));
        // The set is locked because cancel and the end of run remove tasks from other threads.
        synchronized (tasks) {
            tasks.add(task);
        }
        EXECUTOR.execute(task);
    }

    /**
     * While paused (a fling), waiting loads do not start decoding.
     */
    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            // Only resuming wakes waiting tasks. Pausing just makes later loads wait.
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * While set (the page is paused), loads end without showing anything.
     */
    public void setExitTasksEarly(boolean exit) {
        exitTasksEarly = exit;
        // Waiting tasks are woken so they see the flag and end.
        setPauseWork(false);
    }

    /**
     * Trims this loader's download folder to its size limit, oldest files first.
     */
    public void flushCache() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // listFiles returns null while the folder does not exist yet.
                File[] files = cacheDir.listFiles();
                if (files == null) {
                    return;
                }
                long total = 0;
                for (File file : files) {
                    total += file.length();
                }
                // Files are ordered oldest first by modification time, including any .tmp files.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(a.lastModified(), b.lastModified());
                    }
                });
                // Deletion stops once the total is at or below the limit. With 25 MiB stored, the
                // oldest files go until at most 20 MiB remain.
                for (int i = 0; i < files.length && total > MAX_DISK_CACHE_BYTES; i++) {
                    total -= files[i].length();
                    files[i].delete();
                }
            }
        });
    }

    /**
     * Cancels every load; later calls only show the loading image.
     */
    public void close() {
        closed = true;
        // Running tasks stop at their next stopped() check. Nothing is shown after close.
        synchronized (tasks) {
            for (LoadTask task : tasks) {
                task.cancelled = true;
            }
            tasks.clear();
        }
        setPauseWork(false);
    }

    private void cancelWork(ImageView view) {
        LoadTask task = getTask(view);
        if (task != null) {
            task.cancel();
        }
    }

    private static LoadTask getTask(ImageView view) {
        Drawable drawable = view == null ? null : view.getDrawable();
        if (drawable instanceof PendingDrawable) {
            // The reference is weak, so a task that has been collected reads as no task.
            return ((PendingDrawable) drawable).taskRef.get();
        }
        return null;
    }

    private File fetch(String url) {
        // Anything not http or https is a local path and is never copied into the folder.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            File file = new File(url);
            return file.isFile() ? file : null;
        }
        // Downloads are named by the url's hash, so a file already there is reused without a
        // request.
        File file = new File(cacheDir, ThumbCache.hashKey(url));
        if (file.isFile()) {
            return file;
        }
        byte[] bytes = ServerApi.getInstance().requestBytes(context, HttpMethod.GET, url);
        // With no bytes, or no folder, there is no image this time and nothing is written.
        if (bytes == null || bytes.length == 0 || !(cacheDir.exists() || cacheDir.mkdirs())) {
            return null;
        }
        // The download is written to a .tmp file and then renamed, so a file under the final name
        // is a completed write.
        File temp = new File(cacheDir, file.getName() + ".tmp");
        if (FileUtils.copyStream(new ByteArrayInputStream(bytes), temp) != 0) {
            LogUtil.logWarnMessage(this, "fetch", "not written: " + url);
            return null;
        }
        return temp.renameTo(file) ? file : null;
    }

    private Bitmap decode(File file, int size) {
        byte[] data = readFile(file);
        if (data == null) {
            return null;
        }
        int width = Math.max(1, size);
        // Live wallpaper cells are 240:370, so a size of 240 wants 240 x 370. A size of 0 or less
        // is treated as 1.
        int height = square ? width : width * 370 / 240;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // The sample doubles while both halved sides stay at or above the target. A 1080 x 1920
        // image for 240 x 370 gets sample 4, so it decodes at 270 x 480. An undecodable file
        // leaves outWidth at -1, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    static byte[] readFile(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Placeholder shown while a load runs; it remembers the load so a newer one can replace it.
     */
    private static class PendingDrawable extends BitmapDrawable {
        final WeakReference<LoadTask> taskRef;

        PendingDrawable(Resources res, Bitmap bitmap, LoadTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<LoadTask>(task);
        }
    }

    private class LoadTask implements Runnable {
        final String cacheKey;
        final String url;
        /**
         * The size is captured when the task is made, so a later setImageSize does not affect it.
         */
        final int size;
        final WeakReference<ImageView> viewRef;
        volatile boolean cancelled;
        volatile boolean done;

        LoadTask(String cacheKey, String url, int size, ImageView view) {
            this.cacheKey = cacheKey;
            this.url = url;
            this.size = size;
            this.viewRef = new WeakReference<ImageView>(view);
        }

        void cancel() {
            cancelled = true;
            synchronized (tasks) {
                tasks.remove(this);
            }
        }

        private boolean stopped() {
            return cancelled || exitTasksEarly || closed;
        }

        @Override
        public void run() {
            try {
                // The loop rechecks stopped() after each wake-up. Only setPauseWork(false) wakes
                // it, and setExitTasksEarly and close both call it.
                synchronized (pauseLock) {
                    while (pauseWork && !stopped()) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the task. The finally block still marks it done.
                            return;
                        }
                    }
                }
                Bitmap bitmap = null;
                // The disk cache is tried first, then the file or the network.
                if (!stopped() && imageCache != null) {
                    bitmap = imageCache.getBitmapFromDiskCache(cacheKey);
                }
                if (bitmap == null && !stopped()) {
                    File file = fetch(url);
                    if (file != null && !stopped()) {
                        bitmap = decode(file, size);
                    }
                }
                if (bitmap == null) {
                    return;
                }
                final RecyclingDrawable drawable = new RecyclingDrawable(resources, bitmap);
                if (imageCache != null) {
                    // The bitmap is cached before posting, so even a view that has moved on leaves
                    // it for the next request.
                    imageCache.addBitmapToCache(cacheKey, drawable);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView view = viewRef.get();
                        // The bitmap is set only if the view still shows this task's placeholder.
                        // A newer load, or a cached image set in the meantime, wins.
                        if (view != null && !stopped() && getTask(view) == LoadTask.this) {
                            view.setImageDrawable(drawable);
                        }
                    }
                });
            } finally {
                // done is set on every exit, including a null bitmap, so loadImage will start a
                // fresh task for the same key.
                done = true;
                synchronized (tasks) {
                    tasks.remove(this);
                }
            }
        }
    }
}
