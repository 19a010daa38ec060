package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class ApkDownloadTask extends AsyncTask<Void, Integer, Integer> {

   private String downloadUrl;
   private String targetPath;
   private boolean installWhenDone;
   private boolean confirmBeforeInstall;
   private boolean finishAfterInstall;
   private Context context;
   private Handler handler;
   LoadingDialog progressDialog;
   private int count;
   private int totalSize;

   public ApkDownloadTask(Context context, String downloadUrl, String targetPath,
       boolean installimediately, boolean needconfirm, boolean finishlocker, Handler handler) {
      super();
      this.context = context;
      this.downloadUrl = downloadUrl;
      this.targetPath = targetPath;
      this.installWhenDone = installimediately;
      this.confirmBeforeInstall = needconfirm;
      this.finishAfterInstall = finishlocker;
      this.handler = handler;
      this.count = 0;
      this.totalSize = -1;
   }

   @Override
   protected void onPreExecute() {
      progressDialog = new LoadingDialog(context, context.getString(R.string.dialog_loading_wait), null);
      progressDialog.requestNoTitle();
      progressDialog.setIndeterminate(true);
      progressDialog.setupProgress();
      progressDialog.showDialog();
      progressDialog.setStopButton(context.getString(R.string.btn_label_stop),
         new DownloadCancelListener(this));
   }

   @Override
   protected Integer doInBackground(Void... params) {
      FileOutputStream out = null;
      InputStream in = null;
      int ret;
      LogUtil.logInfoMessage(this, "run", "downloading");

      File file = new File(targetPath);
      if (file.exists()) {
         file.delete();
      }
      try {
         file.createNewFile();
      } catch (IOException e) {
         ret = 259;
         return ret;
      }

      try {
         HttpEntity entity = ServerApi.getInstance().requestEntity(context, HttpMethod.GET, downloadUrl);
         int len = (int) entity.getContentLength();

         // not enough free space for the download
         if (StorageSpace.getInstance().getAvailableSize(StorageSpace.getInstance().getDownloadDir()) < len) {
            ret = 279;
            return ret;
         }
         publishProgress(len);
         in = entity.getContent();
         if (in == null)
         {
            ret = 258;
            return ret;
         }
         out = new FileOutputStream(file);
         byte[] buf = new byte[8192];
         int readNum;
         while ((readNum = in.read(buf)) != -1) {
            if (isCancelled()) {
               throw new InterruptedException();
            }
            count += readNum;
            out.write(buf, 0, readNum);
            this.publishProgress(count);
         }
         out.flush();
         if (out != null) {
            out.close();
         }
         // Without a content length (-1) the whole stream is the file.
         if (count == len || len < 0) {
            ret = 262;
         } else {
            ret = 259;
         }
      } catch (IOException e) {
         ret = 259;
      } catch (InterruptedException e) {
         ret = 272;
      } catch (Exception e) {
         ret = 258;
      } finally {
         try {
            if (in != null) {
               in.close();
            }
         } catch (IOException ex) {
            ex.printStackTrace();
         }
         try {
            if (out != null) {
               out.close();
            }
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }
      return ret;
   }

   @Override
   protected void onProgressUpdate(Integer... progress) {
      if (totalSize == -1) {
         totalSize = progress[0];
         progressDialog.setTitle(context.getString(R.string.dialog_download_title));
         progressDialog.setCancelable(true);
         progressDialog.setStopButton(context.getString(R.string.btn_label_stop), new ProgressCancelListener(this));
         progressDialog.setMax(totalSize);
         progressDialog.setProgress(0);
         progressDialog.setMaxLabel(totalSize);
         progressDialog.setProgressLabel(0);
         LogUtil.logInfoMessage(this, "step", "progress bar begin");
      } else if (progressDialog != null) {
         progressDialog.setProgress(progress[0]);
         progressDialog.setProgressLabel(progress[0]);
      }
   }

   @Override
   protected void onPostExecute(Integer result) {
      if (progressDialog != null) {
         progressDialog.dismiss();
      }

      switch (result) {
      case 262:
         LogUtil.logInfoMessage(this, "end", "progress bar finish");
         if (installWhenDone) {
            if (confirmBeforeInstall) {
               final SettingsDialog osDialog = new SettingsDialog(context,
                  context.getString(R.string.dialog_title),
                  context.getString(R.string.dialog_update_message));
               osDialog.setCancelable(false);
               osDialog.setConfirmButton(context.getString(R.string.alert_option_install_apk_ok),
                  new InstallConfirmListener(this, osDialog));
               osDialog.setCancelButton(context.getString(R.string.alert_option_install_apk_no),
                  new ConfirmDismissListener(this, osDialog));
            } else {
               launchInstaller();
            }
         }
         break;
      case 272:
         LogUtil.logInfoMessage(this, "end", "stop by cancel");
         break;
      case 259:
         LogUtil.logInfoMessage(this, "end", "stop by io err");
         new AlertDialog.Builder(context).setTitle(R.string.dialog_title)
            .setCancelable(false).setMessage(context.getString(R.string.dialog_ioerr_string))
            .setPositiveButton(context.getString(R.string.btn_label_ok),
               new IoErrorDismissListener(this)).show();
         break;
      case 258:
         LogUtil.logInfoMessage(this, "end", "stop by network err");
         new AlertDialog.Builder(context).setTitle(R.string.dialog_title)
            .setCancelable(false)
            .setMessage(context.getString(R.string.dialog_update_download_error_string))
            .setPositiveButton(context.getString(R.string.btn_label_ok),
               new NetworkErrorDismissListener(this)).show();
         break;
      case 279:
         Toast.makeText(context, context.getResources().getString(R.string.dialog_update_download_nospace_string), Toast.LENGTH_LONG).show();
         break;
      default:
         break;
      }

   }

   final void launchInstaller() {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(new File(targetPath)),
         "application/vnd.android.package-archive");
      context.startActivity(intent);
      if (finishAfterInstall) {
         progressDialog.cancel();
         if (handler != null) {
            Message message = Message.obtain();
            handler.sendMessage(message);
         } else {
            ((Activity)context).finish();
         }
      }
      LogUtil.logInfoMessage(this, "install", "start");
   }
}
