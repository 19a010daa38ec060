/*
 * When the guide's settings button is tapped, opens the settings screen through SettingsUtil,
 * using the home fragment's activity.
 */
package unnamed;

import android.view.View;

class GuideSettingsClickListener implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    GuideSettingsClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsUtil.openSettings(homeFragment.activity);
    }
}
