package com.telrara.screenlocker.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.DownloadManager;

/**
 * Runs the wallpaper package downloads that DownloadServiceHelper asks for. The intent's "type"
 * says what to do: 6 download (id, name, imgid, url), 3 stop (id), 4 remove (id), 7 the home
 * screen closed: stop the service if nothing is downloading.
 */
public class DownloadService extends Service {
    private DownloadManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = new DownloadManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // A missing type (-1) or an unknown type is only logged.
        int type = intent.getIntExtra("type", -1);
        String id = intent.getStringExtra("id");
        LogUtil.logInfoMessage(this, "onStartCommand", "type = " + type + ", id = " + id);
        switch (type) {
            case 6:
                manager.addTask(id, intent.getStringExtra("name"), intent.getStringExtra("imgid"),
                        intent.getStringExtra("url"));
                break;
            case 3:
                manager.pauseTask(id);
                break;
            case 4:
                manager.deleteTask(id);
                break;
            case 7:
                // A running download keeps the service alive after the home screen closes.
                if (manager.isIdle()) {
                    stopSelf();
                }
                break;
            default:
                break;
        }
        // Not sticky: if the process is killed, the system does not restart the service, so
        // unfinished downloads are not resumed on their own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The manager is shut down while the service is still a valid context.
        manager.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
