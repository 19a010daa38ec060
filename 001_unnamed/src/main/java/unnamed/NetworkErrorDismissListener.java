package unnamed;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements DialogInterface.OnClickListener {

   final ApkDownloadTask owner;

   NetworkErrorDismissListener(ApkDownloadTask owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

}
