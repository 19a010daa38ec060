package unnamed;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener {

   final ApkDownloadTask owner;

   ProgressCancelListener(ApkDownloadTask owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      owner.progressDialog.dismiss();
      owner.cancel(true);
   }

}
