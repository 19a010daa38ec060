package unnamed;

import android.view.View;

class InstallConfirmListener implements View.OnClickListener {

   final SettingsDialog confirmDialog;
   final ApkDownloadTask owner;

   InstallConfirmListener(ApkDownloadTask owner, SettingsDialog confirmDialog) {
      super();
      this.owner = owner;
      this.confirmDialog = confirmDialog;
   }

   @Override
   public void onClick(View v) {
      confirmDialog.dismiss();
      owner.launchInstaller();
   }

}
