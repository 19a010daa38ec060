/*
 * Task for the download thread that fetches a wallpaper preview with an HTTP GET and writes the
 * bytes through FileUtils. It then notifies a Handler with message 1001, whose arg1 is the task
 * id.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

public class PreviewDownloadTask implements Task {
    private Context mContext;
    private WallpaperInfo request;
    private int taskId;
    private String filePath;
    private Handler mHandler;

    public PreviewDownloadTask(Context context, int taskId, WallpaperInfo request, String filePath,
            Handler handler) {
        mContext = context;
        this.taskId = taskId;
        this.request = request;
        this.filePath = filePath;
        mHandler = handler;
    }

    private void downloadToFile() {
        byte[] respBytes = null;

        if (ServerApi.getInstance().isNetworkAvailable(mContext)) {
            respBytes = ServerApi.getInstance().requestBytes(mContext, HttpMethod.GET, request.getPreviewUrl());
        }

        // No network, a failed request or an empty body all end here quietly, and no message is
        // sent.
        if (respBytes == null || respBytes.length <= 0) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // A failure to create the file is only logged, and the write below is still
                // attempted.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileUtils.writeBytes(respBytes, filePath, request.getFilePath());

        Message msg = Message.obtain();
        // arg1 carries the taskId given at construction, which tells apart messages from different
        // tasks on the same Handler.
        msg.what = 1001;
        msg.arg1 = taskId;
        mHandler.sendMessage(msg);
    }

    @Override
    public void run() {
        downloadToFile();
    }

}
