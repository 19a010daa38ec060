/*
 * Removes a batch of downloaded wallpapers by id in the background while a modal dialog shows how
 * many have been handled. The constructor captures the delete permission and the lock mode.
 * onPreExecute raises the dialog, doInBackground processes the ids in list order and publishes a
 * running count, and onPostExecute dismisses the dialog and posts what code 1001. With deletion
 * allowed and lock mode 0, the id equal to currentId is kept and its name goes to the handler
 * under what code 1002. Every other id is sent to the download service, dropped from the
 * WallpaperDao and has its zip files deleted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;
import java.util.List;

public class RemoveDownloadTask extends AsyncTask<Void, Integer, Void> {
    private Context mContext;
    private WallpaperDao database;
    private LoadingDialog progressDialog;
    private List<String> ids;
    private String currentId;
    private boolean canDelete;
    private int deleteMode;
    private Handler mHandler;

    public RemoveDownloadTask(Context context, List<String> ids, String currentId, WallpaperDao database,
                              Handler handler) {
        mContext = context;
        this.ids = ids;
        this.currentId = currentId;
        mHandler = handler;
        // This WallpaperDao is used for the existence checks and deletes. The name lookup below
        // opens a separate instance.
        this.database = database;
        this.canDelete = AppPrefs.getCanDelete(context);
        // Captured once, so later preference changes do not affect a running task.
        this.deleteMode = AppPrefs.getLockMode(context);
    }

    @Override
    protected void onPreExecute() {

        progressDialog = new LoadingDialog(mContext, mContext.getString(R.string.deliting_obj), null);
        progressDialog.initLayout();
        progressDialog.setIndeterminate(true);
        progressDialog.setWhiteBackground();
        progressDialog.showDimmed();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(mContext.getString(R.string.loading));
        progressDialog.setCancelable(true);
        // Max and total are the id count, and each processed id adds one, so four ids finish at 4
        // of 4.
        progressDialog.setMax(ids.size());
        progressDialog.setProgress(0);
        progressDialog.setTotal(ids.size());
        progressDialog.setCurrent(0);
        // Swallows back-key presses so only onPostExecute closes the dialog.
        progressDialog.setOnKeyListener(new BackKeyListener());
    }

    @Override
     protected Void doInBackground(Void... params) {
        int progress = 0;
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            // currentId must be non-null when canDelete is true and the mode is 0, because equals
            // is called on it.
            if (canDelete && deleteMode == 0 && currentId.equals(id)) {
                LogUtil.logInfo("DeleteTask", "sendMessage");
                Cursor cursor = new WallpaperDao(mContext).queryByCid(id);
                String name = cursor.getString(cursor.getColumnIndex("name"));
                cursor.close();
                Message msg = Message.obtain();
                msg.what = 1002;
                Bundle message = new Bundle();
                message.putString("name", name);
                msg.setData(message);
                // The handler receives the kept item's name under the key "name" and decides what
                // to do with it.
                mHandler.sendMessage(msg);
                publishProgress(++progress);
            } else {
                // The service intent, carrying the id and a type extra of 4, goes out before the
                // database row and files are removed.
                startDownloadService(id);
                if (database.exists(id)) {
                    database.delete(id);
                }
                // The zip under localDirPath is removed recursively, so it may be a directory.
                // Below it, the partial .zip.temp and finished .zip under downloadDirPath are
                // deleted.
                File localFile = new File(StoragePaths.localDirPath, id + ".zip");
                LogUtil.logInfoMessage(this, "doInBackground", "localFile = " + localFile.getAbsolutePath());
                if (localFile.exists()) {
                    FileUtils.deleteRecursive(localFile.getAbsolutePath());
                }

                File tempFile = new File(StoragePaths.downloadDirPath, id + ".zip.temp");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                File completeFile = new File(StoragePaths.downloadDirPath, id + ".zip");
                if (completeFile.exists()) {
                    completeFile.delete();
                }
                publishProgress(++progress);
            }
        }
        return null;
    }
    public void startDownloadService(String id) {
        Intent service = new Intent("com.telrara.screenlocker.services.DownloadService");
        service.putExtra("type", 4);
        service.putExtra("id", id);
        mContext.startService(service);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        progressDialog.setProgress(progress[0]);
        progressDialog.setCurrent(progress[0]);
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Posted once after every id has been handled, including any that were kept.
        mHandler.sendEmptyMessage(1001);
    }
}
