package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The download service's queue of package downloads, run one at a time. It tells the home
 * screen through broadcasts of action com.telrara.screenlocker.AslHomeActivity whose "type" is
 * 0 progress, 1 complete, 3 stopped, 4 removed, 5 continued and 8 failed.
 */
public class DownloadManager {
    static final String ACTION = "com.telrara.screenlocker.AslHomeActivity";

    final Context mContext;
    /**
     * A synchronized list, so iteration must hold its lock, as findTask and shutdown do.
     */
    final List<PackageDownloadTask> runningTasks = Collections.synchronizedList(new ArrayList<PackageDownloadTask>());

    private final DownloadQueue queue;
    private final DownloadListener listener;
    private volatile boolean running = true;

    public DownloadManager(Context context) {
        mContext = context;
        queue = new DownloadQueue(this);
        listener = new BroadcastDownloadListener(this);
        Thread dispatcher = new Thread("DownloadManager") {
            @Override
            public void run() {
                while (running) {
                    PackageDownloadTask task = queue.take();
                    // Checked again after take, so a task taken after shutdown is never started.
                    if (!running) {
                        break;
                    }
                    runningTasks.add(task);
                    new Thread(task, "PackageDownloadTask " + task.getId()).start();
                }
            }
        };
        // A daemon thread, so the dispatcher never keeps the process alive on its own.
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    /**
     * Queues the package unless it is already running or queued, and records it among the
     * downloaded wallpapers. A package with a partial file left is reported as continued.
     */
    public void addTask(String id, String name, String imgid, String url) {
        // Null ids or urls are ignored. Duplicates come from findTask, which skips cancelled
        // running tasks, so a cancelled id can be queued again.
        if (id == null || url == null || findTask(id) != null) {
            return;
        }
        WallpaperDao dao = new WallpaperDao(mContext);
        // The record is inserted only on the first add; later adds keep the existing row.
        if (!dao.exists(id)) {
            dao.insert(id, name, imgid, url, null, 0, 0, null);
        }
        // Checked before enqueueing: a leftover id.zip.temp in the download directory marks a
        // resumed download.
        boolean continued = new File(StoragePaths.downloadDirPath, id + ".zip.temp").exists();
        synchronized (queue) {
            queue.enqueue(new PackageDownloadTask(mContext, id, name, imgid, url, listener));
        }
        if (continued) {
            broadcast(5, id, name);
        }
    }

    /**
     * Stops the package's download; it is reported as stopped.
     */
    public void pauseTask(String id) {
        PackageDownloadTask task = findTask(id);
        if (task == null) {
            return;
        }
        // A running task is only cancelled here. A queued one is removed and reported as stopped
        // through code -100.
        if (runningTasks.contains(task)) {
            task.cancel();
        } else {
            removeTask(task);
            notifyFailed(task, -100L);
        }
    }

    /**
     * Stops the package's download if there is one and reports the package as removed.
     */
    public void deleteTask(String id) {
        PackageDownloadTask task = findTask(id);
        if (task != null) {
            task.cancel();
            removeTask(task);
        }
        // The removed broadcast goes out even when no task was found, without a name.
        broadcast(4, id, null);
    }

    final void finishTask(PackageDownloadTask task) {
        runningTasks.remove(task);
        LogUtil.logInfoMessage(this, "finishTask", task.getId());
        broadcast(1, task.getId(), task.getName());
    }

    /**
     * code -100 means stopped by the user; anything else is a failure.
     */
    final void notifyFailed(PackageDownloadTask task, long code) {
        runningTasks.remove(task);
        broadcast(code == -100L ? 3 : 8, task.getId(), task.getName());
    }

    final void removeTask(PackageDownloadTask task) {
        runningTasks.remove(task);
        synchronized (queue) {
            queue.remove(task);
        }
    }

    public boolean isIdle() {
        synchronized (queue) {
            return runningTasks.isEmpty() && queue.size() == 0;
        }
    }

    /**
     * Stops every download and the dispatcher.
     */
    public void shutdown() {
        // Cleared first, so the dispatcher stops after its next take.
        running = false;
        synchronized (runningTasks) {
            for (PackageDownloadTask task : runningTasks) {
                task.cancel();
            }
        }
        synchronized (queue) {
            queue.removeAll();
        }
    }

    private PackageDownloadTask findTask(String id) {
        synchronized (runningTasks) {
            for (PackageDownloadTask task : runningTasks) {
                // Cancelled running tasks are treated as absent.
                if (task.getId().equals(id) && !task.isCancelled()) {
                    return task;
                }
            }
        }
        synchronized (queue) {
            // Indexed access stays under the queue lock so the size cannot change mid-loop.
            for (int i = 0; i < queue.size(); i++) {
                PackageDownloadTask task = queue.get(i);
                if (task != null && task.getId().equals(id)) {
                    return task;
                }
            }
        }
        return null;
    }

    private void broadcast(int type, String id, String name) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        // The name extra is left out when null, as for a removed package.
        if (name != null) {
            intent.putExtra("name", name);
        }
        mContext.sendBroadcast(intent);
    }
}
