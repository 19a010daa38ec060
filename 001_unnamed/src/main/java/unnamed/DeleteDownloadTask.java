/*
 * Deletes a batch of downloaded items by id on a background thread while a modal progress dialog
 * counts them. The constructor reads the preferences once. onPreExecute builds the dialog,
 * doInBackground walks the ids in order and publishes a running count, onProgressUpdate moves the
 * dialog, and onPostExecute dismisses it and posts what code 1001 to the handler. When deletion is
 * allowed and the lock mode is 0, the id equal to currentId is kept and its name goes to the
 * handler instead. Every other id is sent to a service, dropped from the interest records and has
 * its zip files deleted.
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

public class DeleteDownloadTask extends AsyncTask<Void, Integer, Void> {
    private Context mContext;
    private InterestDao interestDao;
    private LoadingDialog progressDialog;
    private List<String> ids;
    private String currentId;
    /**
     * canDelete and deleteMode are read from AppPrefs once at construction, so a preference change
     * made while the task runs has no effect on it.
     */
    private boolean canDelete;
    private int deleteMode;
    private Handler mHandler;

    public DeleteDownloadTask(Context context, List<String> ids, String currentId, InterestDao interestDao,
                              Handler handler) {
        mContext = context;
        this.ids = ids;
        this.currentId = currentId;
        mHandler = handler;
        this.interestDao = interestDao;
        this.canDelete = AppPrefs.getCanDelete(context);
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
        // Max and total both equal ids.size(). Each id, kept or deleted, adds one, so three ids
        // end the bar at 3 of 3.
        progressDialog.setMax(ids.size());
        progressDialog.setProgress(0);
        progressDialog.setTotal(ids.size());
        progressDialog.setCurrent(0);
        // Consumes back-key presses so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setOnKeyListener(new BackKeyListener());
    }

    @Override
     protected Void doInBackground(Void... params) {
        int progress = 0;
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            // equals is called on currentId, so currentId must be non-null whenever canDelete is
            // true and the mode is 0. Repeated ids are processed once per occurrence.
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
                // The handler, not this task, decides what happens to this item. The name read
                // from the wallpaper row travels in the bundle under the key "name", with what
                // code 1002.
                mHandler.sendMessage(msg);
                publishProgress(++progress);
            } else {
                // The service intent, carrying the id and a type extra of 4, is sent before the
                // records and files for this id are removed.
                startDownloadService(id);
                if (interestDao.exists(id)) {
                    interestDao.delete(id);
                }
                // Up to three files per id are cleared: the zip under localDirPath, and the
                // partial .zip.temp and finished .zip under downloadDirPath. The first is removed
                // recursively, so it may be a directory.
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
        // Sent once after the loop, however many ids were kept, so the handler learns the batch
        // has ended.
        mHandler.sendEmptyMessage(1001);
    }
}
