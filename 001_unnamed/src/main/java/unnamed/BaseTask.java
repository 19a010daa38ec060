package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the app: a task with a result delivered on the main thread, and plain
 * jobs submitted to the same small pool.
 */
public abstract class BaseTask<Params, Result> extends AsyncTask<Params, Void, Result> {
    /**
     * Two shared threads serve all tasks and jobs; further work queues behind them.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * Runs a job in the background, once.
     */
    public static void submit(Runnable job) {
        EXECUTOR.execute(job);
    }

    /**
     * Starts the task: doInBackground runs on the pool, onPostExecute on the main thread.
     */
    @SafeVarargs
    public final void loadApps(Params... params) {
        // Runs on the shared pool, not on AsyncTask's default executor.
        executeOnExecutor(EXECUTOR, params);
    }
}
