package unnamed;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {

   final ApkDownloadTask owner;

   DownloadCancelListener(ApkDownloadTask owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      owner.progressDialog.dismiss();
      owner.cancel(true);
   }

}
