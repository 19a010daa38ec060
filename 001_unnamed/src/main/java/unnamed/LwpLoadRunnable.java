package unnamed;

import com.telrara.screenlocker.lock.SlService;

/**
 * Loads a live wallpaper on the engine's GL thread.
 */
public class LwpLoadRunnable implements Runnable {
    final SlService service;
    final String path;

    public LwpLoadRunnable(SlService service, String path) {
        this.service = service;
        this.path = path;
    }

    @Override
    public void run() {
        // Runs on whatever thread posts it; path goes to applyLwpPath unchanged.
        SlService.applyLwpPath(service, path);
    }
}
