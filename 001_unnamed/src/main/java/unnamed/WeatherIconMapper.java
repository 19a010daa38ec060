/*
 * Maps a Chinese weather condition text to a drawable resource id. Separate night icons exist only
 * for clear, cloudy and shower conditions and for the default.
 */
package unnamed;

public class WeatherIconMapper {

	/**
	 * Matching is whole-string equality, and none of these labels have letters that differ by
	 * case. Any unmatched text, including an empty string, falls through to the clear icon, and a
	 * null argument throws NullPointerException.
	 */
	public static int getWeatherIconRes(String wind, boolean night) {
		int res;
		if (wind.equalsIgnoreCase("晴")) {
			if (night) {
				res = R.drawable.weather_ic_qing_night;
			} else {
				res = R.drawable.weather_ic_qing;
			}
		} else if (wind.equalsIgnoreCase("多云")) {
			if (night) {
				res = R.drawable.weather_ic_duoyun_night;
			} else {
				res = R.drawable.weather_ic_duoyun;
			}
		} else if (wind.equalsIgnoreCase("阴")) {
			// Overcast uses one icon for day and night, as do all later branches except showers
			// and the default.
			res = R.drawable.weather_ic_yin;
		} else if (wind.equalsIgnoreCase("阵雨")) {
			if (night) {
				res = R.drawable.weather_ic_zhenyu_night;
			} else {
				res = R.drawable.weather_ic_zhenyu;
			}
		} else if (wind.equalsIgnoreCase("雷阵雨")) {
			res = R.drawable.weather_ic_lzhenyu;
		} else if (wind.equalsIgnoreCase("雷阵雨并伴有冰雹")) {
			res = R.drawable.weather_ic_lzhenyu_bingbao;
		} else if (wind.equalsIgnoreCase("雨夹雪")) {
			res = R.drawable.weather_ic_yujiaxue;
		} else if (wind.equalsIgnoreCase("小雨")) {
			res = R.drawable.weather_ic_xiaoyu;
		} else if (wind.equalsIgnoreCase("中雨")) {
			res = R.drawable.weather_ic_zhongyu;
		} else if (wind.equalsIgnoreCase("大雨")) {
			res = R.drawable.weather_ic_dayu;
		} else if (wind.equalsIgnoreCase("暴雨")) {
			res = R.drawable.weather_ic_baoyu;
		} else if (wind.equalsIgnoreCase("大暴雨")) {
			res = R.drawable.weather_ic_dabaoyu;
		} else if (wind.equalsIgnoreCase("特大暴雨")) {
			// The heaviest rainstorm shares the heavy-rainstorm icon.
			res = R.drawable.weather_ic_dabaoyu;
		} else if (wind.equalsIgnoreCase("阵雪")) {
			res = R.drawable.weather_ic_zhenxue;
		} else if (wind.equalsIgnoreCase("小雪")) {
			res = R.drawable.weather_ic_xiaoxue;
		} else if (wind.equalsIgnoreCase("中雪")) {
			res = R.drawable.weather_ic_zhongxue;
		} else if (wind.equalsIgnoreCase("大雪")) {
			res = R.drawable.weather_ic_daxue;
		} else if (wind.equalsIgnoreCase("暴雪")) {
			res = R.drawable.weather_ic_baoxue;
		} else if (wind.equalsIgnoreCase("雾")) {
			res = R.drawable.weather_ic_wu;
		} else if (wind.equalsIgnoreCase("冻雨")) {
			res = R.drawable.weather_ic_dongyu;
		} else if (wind.equalsIgnoreCase("沙尘暴")) {
			res = R.drawable.weather_ic_shachenbao;
		}

		// 中间值
		else if (wind.equalsIgnoreCase("小雨-中雨")) {
			// A range condition uses the icon of its heavier end; for example, light-to-moderate
			// rain maps to the moderate-rain icon.
			res = R.drawable.weather_ic_zhongyu;
		} else if (wind.equalsIgnoreCase("中雨-大雨")) {
			res = R.drawable.weather_ic_dayu;
		} else if (wind.equalsIgnoreCase("大雨-暴雨")) {
			res = R.drawable.weather_ic_baoyu;
		} else if (wind.equalsIgnoreCase("暴雨-大暴雨")) {
			res = R.drawable.weather_ic_dabaoyu;
		} else if (wind.equalsIgnoreCase("大暴雨-特大暴雨")) {
			res = R.drawable.weather_ic_dabaoyu;
		} else if (wind.equalsIgnoreCase("小雪-中雪")) {
			res = R.drawable.weather_ic_zhongxue;
		} else if (wind.equalsIgnoreCase("中雪-大雪")) {
			res = R.drawable.weather_ic_daxue;
		} else if (wind.equalsIgnoreCase("大雪-暴雪")) {
			res = R.drawable.weather_ic_baoxue;
		}

		else if (wind.equalsIgnoreCase("浮尘")) {
			// Floating dust, blowing sand, severe sandstorm, squall and tornado all reuse the
			// sandstorm icon.
			res = R.drawable.weather_ic_shachenbao;
		} else if (wind.equalsIgnoreCase("扬沙")) {
			res = R.drawable.weather_ic_shachenbao;
		} else if (wind.equalsIgnoreCase("强沙尘暴")) {
			res = R.drawable.weather_ic_shachenbao;
		} else if (wind.equalsIgnoreCase("飑")) {
			res = R.drawable.weather_ic_shachenbao;
		} else if (wind.equalsIgnoreCase("龙卷风")) {
			res = R.drawable.weather_ic_shachenbao;
		} 
		
		
		
		
		else if (wind.equalsIgnoreCase("弱高吹雪")) {
			// Light blowing snow shows the heavy-snow icon, and light haze and haze reuse the fog
			// icon.
			res = R.drawable.weather_ic_daxue;
		} else if (wind.equalsIgnoreCase("轻霾")) {
			res = R.drawable.weather_ic_wu;
		}
		
		else if (wind.equalsIgnoreCase("霾")) {
			res = R.drawable.weather_ic_wu;
		}
		
		
		else {
			// 默认
			if (night) {
				// Unknown conditions get the clear icon, so a resource id is always returned.
				res = R.drawable.weather_ic_qing_night;
			} else {
				res = R.drawable.weather_ic_qing;
			}
		}
		return res;
	}
}
