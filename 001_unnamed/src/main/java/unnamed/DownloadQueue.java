/*
 * Holds waiting download tasks in FIFO order and hands them out one at a time, only while the
 * manager reports no running tasks.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

class DownloadQueue {
    private Queue<PackageDownloadTask> queue;
    final DownloadManager manager;

    public DownloadQueue(DownloadManager downloadManager) {
        manager = downloadManager;
        this.queue = new LinkedList<PackageDownloadTask>();
    }

    public void enqueue(PackageDownloadTask task) {
        queue.offer(task);
    }

    // 阻塞等待，直到没有正在下载的任务且队列中有任务
    public PackageDownloadTask take() {
        // Checks once a second on the calling thread. A task is polled only when runningTasks is
        // empty, and an interrupt does not end the wait.
        while (true) {
            if (manager.runningTasks.size() < 1 ) {
                PackageDownloadTask task = queue.poll();
                if (task != null) {
                    return task;
                }
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public PackageDownloadTask get(int index) {
        // An index at or past the end gives null. A negative index goes to LinkedList.get, which
        // throws.
        return index >= size() ? null : ((LinkedList<PackageDownloadTask>) queue).get(index);
    }

    public int size() {
        return queue.size();
    }

    public boolean remove(PackageDownloadTask task) {
        return queue.remove(task);
    }

    public void removeAll() {
        queue.clear();
    }
}
