package unnamed;

import android.text.TextUtils;

import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * Takes the live weather to the main page: it is cached in AppPrefs and shown, on the page or (in
 * interest mode) through the engine. When the weather can't be had, the cached values are shown.
 */
public class WeatherListener implements AMapLocalWeatherListener {
    final SlUnlockMainPage page;
    final boolean interest;

    public WeatherListener(SlUnlockMainPage page, boolean interest) {
        this.page = page;
        this.interest = interest;
    }

    @Override
    public void onWeatherLiveSearched(AMapLocalWeatherLive live) {
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        if (activity == null || !page.isAdded()) {
            return;
        }
        String temp;
        String status;
        if (live != null && live.getAMapException().getErrorCode() == 0
                && !TextUtils.isEmpty(live.getTemperature()) && !TextUtils.isEmpty(live.getWeather())) {
            temp = live.getTemperature();
            status = live.getWeather();
            AppPrefs.setWeatherTemp(activity, temp);
            AppPrefs.setWeatherStatus(activity, status);
        } else {
            LogUtil.logWarnMessage(this, "onWeatherLiveSearched", "no weather: "
                    + (live == null ? null : live.getAMapException().getErrorMessage()));
            temp = AppPrefs.getWeatherTemp(activity);
            status = AppPrefs.getWeatherStatus(activity);
            if (TextUtils.isEmpty(temp) || TextUtils.isEmpty(status)) {
                return;
            }
        }
        if (interest) {
            page.updateWeather(temp, status);
        } else {
            SlUnlockMainPage.updateWeatherView(page, temp, status);
        }
    }
}
