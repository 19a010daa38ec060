package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * One wallpaper package download: the zip at url is written to download/<id>.zip.temp and renamed
 * to download/<id>.zip when complete. Its listener hears of it on the main thread: onProgress for
 * progress (at most every PROGRESS_INTERVAL ms), then onComplete, onCancel or onError.
 */
public class PackageDownloadTask implements Runnable {
    /**
     * Throttle for onProgress; run always posts one more at the end.
     */
    private static final long PROGRESS_INTERVAL = 500;
    private static final int EVENT_PROGRESS = 0;
    private static final int EVENT_COMPLETE = 1;
    private static final int EVENT_CANCEL = 2;
    private static final int EVENT_ERROR = 3;

    private final Context mContext;
    private final String id;
    private final String name;
    private final String imgid;
    private final String url;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;
    private volatile long totalSize = -1;
    private volatile long downloadedSize;
    private long startTime;
    private long lastNotifyTime;

    public PackageDownloadTask(Context context, String id, String name, String imgid, String url, DownloadListener listener) {
        mContext = context;
        this.id = id;
        this.name = name;
        this.imgid = imgid;
        this.url = url;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgid() {
        return imgid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Average speed so far in KB per second.
     */
    public long getSpeed() {
        long elapsed = System.currentTimeMillis() - startTime;
        // Multiplies before dividing to keep integer precision: 1,048,576 bytes in 2000 ms gives
        // 1048576 * 1000 / 1024 / 2000 = 512 KB/s.
        return elapsed <= 0 ? 0 : downloadedSize * 1000 / 1024 / elapsed;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * The package's size in bytes, or -1 while the server has not told it.
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Percent done, 0 to 100.
     */
    public long getProgress() {
        // 300 of 1200 bytes gives 25. An unknown size (-1) or 0 gives 0; min caps it at 100 when
        // more bytes arrive than announced.
        return totalSize <= 0 ? 0 : Math.min(100, downloadedSize * 100 / totalSize);
    }

    /**
     * Bytes written so far.
     */
    void publishProgress(int written) {
        // Set, not added: written is the running total.
        downloadedSize = written;
        long now = System.currentTimeMillis();
        // lastNotifyTime starts at 0, so the first call always notifies.
        if (now - lastNotifyTime >= PROGRESS_INTERVAL) {
            lastNotifyTime = now;
            // The event carries no snapshot; the listener reads the fields when it runs, so they
            // may have moved on.
            post(EVENT_PROGRESS, null);
        }
    }

    /**
     * Stops the download at its next write; the listener then hears onCancel.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        File dir = new File(StoragePaths.downloadDirPath);
        File temp = new File(dir, id + ".zip.temp");
        File done = new File(dir, id + ".zip");
        // A cancel before start sends no request and only onCancel.
        if (cancelled) {
            post(EVENT_CANCEL, null);
            return;
        }
        HttpEntity entity = ServerApi.getInstance().requestEntity(mContext, HttpMethod.GET, url);
        // No entity gives onError before any file is touched.
        if (entity == null) {
            post(EVENT_ERROR, new IOException("no answer for " + url));
            return;
        }
        InputStream in = null;
        ProgressWriteFile out = null;
        try {
            // Negative when the server sends no length; the size check after the loop is then
            // skipped.
            totalSize = entity.getContentLength();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            in = entity.getContent();
            out = new ProgressWriteFile(this, temp, "rw");
            // Truncates whatever an earlier attempt left in the temp file, since "rw" opening
            // keeps existing bytes.
            out.setLength(0);
            byte[] buffer = new byte[8192];
            int count;
            // cancelled is checked before each read, so a cancel stops within one 8192-byte
            // buffer.
            while (!cancelled && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Closed and nulled before the length check and rename, so the file is complete and
            // finally does not close it again.
            out.close();
            out = null;
            // A cancelled download leaves its temp file in place.
            if (cancelled) {
                post(EVENT_CANCEL, null);
                return;
            }
            if (totalSize > 0 && temp.length() != totalSize) {
                throw new IOException("incomplete download of " + url);
            }
            // Any older zip is deleted first, since renameTo can fail onto an existing file.
            if (done.exists()) {
                done.delete();
            }
            if (!temp.renameTo(done)) {
                throw new IOException("cannot rename " + temp);
            }
            // A last progress event so the listener sees the final size even if the throttle
            // skipped it. The handler keeps post order, so it arrives before onComplete.
            post(EVENT_PROGRESS, null);
            post(EVENT_COMPLETE, null);
        } catch (IOException e) {
            // Errors leave any partial temp file behind.
            post(EVENT_ERROR, e);
        } finally {
            close(in);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void post(final int event, final Throwable error) {
        // Every listener call runs on the main thread, never on the download thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case EVENT_PROGRESS:
                        listener.onProgress(PackageDownloadTask.this);
                        break;
                    case EVENT_COMPLETE:
                        listener.onComplete(PackageDownloadTask.this);
                        break;
                    case EVENT_CANCEL:
                        listener.onCancel(PackageDownloadTask.this);
                        break;
                    default:
                        // Covers EVENT_ERROR; totalSize may still be -1 here.
                        listener.onError(PackageDownloadTask.this, error, totalSize);
                        break;
                }
            }
        });
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
