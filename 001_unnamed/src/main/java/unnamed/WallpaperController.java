package unnamed;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * Brings the lock wallpaper in line with the applied one when the lock screen is shown. A surface
 * change that is still due loads it by itself, so then nothing is done here.
 */
public class WallpaperController {
    private final SlService service;
    private boolean started = false;

    public WallpaperController(SlService service) {
        this.service = service;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (SlService.isSurfaceChangePending(service)) {
            return;
        }
        String path = SlService.getAppliedLwpPath(service);
        String loaded = SlService.getLoadedLwpPath(service);
        LogUtil.logDebugMessage(this, "start", "applied=" + path + ", loaded=" + loaded);
        if (path != null && !path.equals(loaded)) {
            service.runLwpOnGLThread(path);
        }
    }

    public void stop() {
        started = false;
    }
}
