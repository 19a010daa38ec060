/*
 * Deletes a batch of local wallpapers by id on a background thread behind a modal progress dialog.
 * Each id has its store record removed and one file deleted: first the one in the slocal folder
 * under the app directory, otherwise the one in the album folder. When deletion is allowed, the
 * lock mode is 1 and the id equals currentId, that id is left alone and a message with what code
 * 1002 goes to the handler instead. At the end the dialog is dismissed and what code 1004 is
 * posted.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;
import java.util.List;

public class DeleteLocalTask extends AsyncTask<Void, Integer, Void> {
    private Context mContext;
    private LoadingDialog progressDialog;
    private StaticWallpaperDao localStore;
    private List<String> ids;
    private String currentId;
    private boolean canDelete;
    private int deleteMode;
    private Handler mHandler;

    public DeleteLocalTask(Context context, List<String> ids, String currentId, StaticWallpaperDao localStore,
                           Handler handler) {
        mContext = context;
        this.ids = ids;
        this.currentId = currentId;
        this.localStore = localStore;
        this.mHandler = handler;
        // Read once here. The mode test below compares against 1, while the download tasks compare
        // against 0.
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
        // Progress is count-based: each id moves the bar by one whether it is kept or deleted, so
        // five ids end at 5 of 5.
        progressDialog.setMax(ids.size());
        progressDialog.setProgress(0);
        progressDialog.setTotal(ids.size());
        progressDialog.setCurrent(0);
        // Swallows the back key so the dialog cannot be closed before onPostExecute.
        progressDialog.setOnKeyListener(new BackKeyListener());
    }

    @Override
     protected Void doInBackground(Void... params) {
        int progress = 0;
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            // currentId must be non-null when canDelete is true and the mode is 1, since equals is
            // called on it.
            if (canDelete && deleteMode == 1 && currentId.equals(id)) {
                LogUtil.logInfo("DeleteTask", "sendMessage");
                Message msg = Message.obtain();
                msg.what = 1002;
                // Unlike the download tasks, no name is looked up or attached here, so the handler
                // receives only the code.
                mHandler.sendMessage(msg);
                publishProgress(++progress);
            } else {
                if (localStore.exists(id))
                    localStore.delete(id);
                String root = StoragePaths.APP_DIR+File.separator +"slocal";
                File desFile = new File(root, id);
                // Only one location is cleared per id: if the file exists under slocal, the album
                // file with the same name is left in place.
                if(desFile.exists()){
                    desFile.delete();
                }else {
                    String rootdesc = StoragePaths.ALBUM;
                    File descfile = new File(rootdesc, id);
                    if(descfile.exists()){
                        descfile.delete();
                    }
                }
                publishProgress(++progress);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        progressDialog.setProgress(progress[0]);
        progressDialog.setCurrent(progress[0]);
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancel(true);
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Sent once after the loop. This code differs from the 1001 that the download tasks send.
        mHandler.sendEmptyMessage(1004);
    }
}
