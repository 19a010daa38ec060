/*
 * Retry handler for the load-error dialog. It closes the dialog, then asks the fragment's
 * DataLoader for the first page again, with the fragment as the static-page listener.
 */
package unnamed;

import android.view.View;

// dismisses the dialog and loads again
class RetryClickListener implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;
    final SettingsDialog dialog;

    RetryClickListener(HomeFragment fragment, SettingsDialog dialog) {
        homeFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Passes 0 as onCreate does, but true instead of false as the third argument.
        homeFragment.dataLoader.load(homeFragment.activity, 0, true, new StaticPageListener[]{homeFragment});
    }
}
