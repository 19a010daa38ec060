package unnamed;

import android.content.DialogInterface;

class IoErrorDismissListener implements DialogInterface.OnClickListener {

   final ApkDownloadTask owner;

   IoErrorDismissListener(ApkDownloadTask owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

}
