package unnamed;

import android.view.View;

/**
 * Opens system settings; onResume later updates the guide buttons.
 */
class SettingsClickListener2 implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    SettingsClickListener2(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsUtil.openSettings(homeFragment.activity);
    }
}
