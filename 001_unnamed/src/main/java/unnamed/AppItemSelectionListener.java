/*
 * Handles a tap in the launcher picker. It reads the chosen launcher's label, package name and
 * activity class from the activity's launcher list at the tapped position, and logs them. It
 * stores all three through SplashUtil, sets the home button text to the prefix string followed by
 * the label, and closes the picker dialog.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class AppItemSelectionListener implements OnAppItemClickListener {
    final SlDisableHomeActivity activity;

    public AppItemSelectionListener(SlDisableHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, ResolveInfo resolveInfo, int i) {
        // Index i must be valid in the list returned by getLaunchers, and that list must hold
        // ResolveInfo entries in the order shown on screen; the label is resolved through the
        // activity's PackageManager.
        String str = ((ResolveInfo) SlDisableHomeActivity
                .getLaunchers(activity).get(i)).activityInfo.loadLabel(SlDisableHomeActivity.getPkgManager(activity))
                .toString();
        String s1 = ((ResolveInfo) SlDisableHomeActivity.getLaunchers(activity).get(i)).activityInfo.packageName;
        String s2 = ((ResolveInfo) SlDisableHomeActivity.getLaunchers(activity).get(i)).activityInfo.name;
        LogUtil.logDebugMessage(this, "onItemClick", (new StringBuilder()).append("pkgName = ").append(s1)
                .append(", pkgCName = ").append(str).append(", activity = ").append(s2).toString());
        SplashUtil.setLauncherLabel(activity, str);
        SplashUtil.setLauncherPackage(activity, s1);
        SplashUtil.setLauncherActivity(activity, s2);
        SlDisableHomeActivity.getHomeButton(activity).setText((new StringBuilder())
                .append(activity.getString(R.string.disable_home_button_text)).append(str).toString());
        SlDisableHomeActivity.getDialog(activity).dismiss();
    }
}
