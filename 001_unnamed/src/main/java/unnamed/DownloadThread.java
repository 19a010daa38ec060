/*
 * Single worker thread that runs queued Task objects one after another. Callers enqueue or cancel
 * tasks by name through a shared TaskQueue. run sleeps on lock while the queue is empty and
 * enqueue wakes it. It then drains tasks until the queue is empty or exit clears running.
 */
package unnamed;

import com.telrara.screenlocker.utils.LogUtil;

public class DownloadThread extends Thread {

    TaskQueue queue;
    final Object lock = new Object();

    private boolean running = true;

    private boolean waiting = false;

    public DownloadThread() {
        queue = new TaskQueue();
    }

    public void enqueue(String name, Task task) {
        queue.addTask(name, task);

        synchronized (lock) {
            // notify is sent only when the worker has marked itself waiting; both sides read and
            // write waiting under lock.
            if (waiting) {
                lock.notify();
            }
        }
    }

    public void cancel(String name) {
        queue.removeTask(name);
    }

    public void exit() {
        running = false;
    }

    @Override
    public void run() {
        Task task;
        while (running) {
            if (queue.isEmpty()) {
                try {
                    synchronized (lock) {
                        waiting = true;
                        // Checked again under the lock: a task enqueued since the check above
                        // found waiting still false and sent no notify.
                        if (queue.isEmpty()) {
                            lock.wait();
                        }
                        waiting = false;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes round again and rechecks
                    // running.
                    e.printStackTrace();
                }
            }

            task = queue.pollTask();
            LogUtil.logDebugMessage("SingleDownloadThread", "run", "isRun = " + running
                    + ", task = " + task);

            // Each task runs on this thread, so a long task delays all the others. running is
            // checked between tasks, not during one.
            while (running && task != null) {
                task.run();
                task = queue.pollTask();
            }
        }
    }
}
