/*
 * Sends commands to the download service through an action intent, with an int "type" extra
 * choosing the command. The type is 6 for startDownload, 3 for pauseDownload and 7 for
 * stopServiceIfIdle, which sends no other extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;

public class DownloadServiceHelper {

    public static void startDownload(Context context, String id, String name, String imgid, String url) {
        // A download is skipped when a file named after the id plus ".zip" already exists in the
        // local directory, so id 42 checks 42.zip. The user sees a short toast instead.
        File file = new File(StoragePaths.localDirPath, id + ".zip");
        if (file.exists()) {
            LogUtil.logInfoMessage(context, "add", "wallpaper is exists");
            Toast.makeText(context, "wallpaper is exists", Toast.LENGTH_SHORT).show();
        }else {
            LogUtil.logInfoMessage(context, "add", "wallpaper is not exists");
            // id, name, imgid and url are passed through unchanged for the service to use.
            Intent intent = new Intent("com.telrara.screenlocker.services.DownloadService");
            intent.putExtra("type", 6);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            intent.putExtra("imgid", imgid);
            intent.putExtra("url", url);
            context.startService(intent);
        }
    }

    public static void pauseDownload(Context context, String id, String url) {
        Intent intent = new Intent("com.telrara.screenlocker.services.DownloadService");
        intent.putExtra("type", 3);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    public static void stopServiceIfIdle(Context context) {
        Intent intent = new Intent("com.telrara.screenlocker.services.DownloadService");
        intent.putExtra("type", 7);
        context.startService(intent);
    }
}
