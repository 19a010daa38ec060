package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrara.screenlocker.lock.SlUnlockMainPage;

/**
 * Keeps the main page's battery icon and clock current: battery changes go to updateBattery,
 * time, date and time zone changes to updateDateTime.
 */
public class BatteryTimeReceiver extends BroadcastReceiver {
    final SlUnlockMainPage page;

    public BatteryTimeReceiver(SlUnlockMainPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constants go first in equals, so an intent without an action matches nothing and is
        // ignored.
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            page.updateBattery(intent.getExtras());
        } else if (Intent.ACTION_TIME_TICK.equals(action)
                || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            // Ticks come every minute, but the other three can move the clock at any moment, so
            // all four refresh it.
            page.updateDateTime();
        }
    }
}
