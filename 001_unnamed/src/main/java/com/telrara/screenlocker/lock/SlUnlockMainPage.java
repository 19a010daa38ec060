package com.telrara.screenlocker.lock;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.data.MessageBean;
import com.telrara.screenlocker.notification.NotifyHorScroll;
import com.telrara.screenlocker.utils.LogUtil;
import com.wiyun.engine.events.MessageCenter;
import com.wiyun.engine.events.Weather;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AndroidVersion;
import unnamed.AppPrefs;
import unnamed.BooleanFinishedCallback;
import unnamed.BatteryTimeReceiver;
import unnamed.CallLogObserver;
import unnamed.CallPanelCallback;
import unnamed.DisplayUtil;
import unnamed.NoOpCallback;
import unnamed.PageCallback;
import unnamed.ParentTouchListener;
import unnamed.Refreshable;
import unnamed.ServerApi;
import unnamed.SmsLogObserver;
import unnamed.SmsPanelCallback;
import unnamed.UnlockPageHandler;
import unnamed.WeatherIconMapper;
import unnamed.WeatherListener;

public class SlUnlockMainPage extends Fragment implements Refreshable,
		BooleanFinishedCallback {

	private final static String TAG = SlUnlockMainPage.class.getSimpleName();

	private static final Uri smsUri = Uri.parse("content://sms");
	private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;

	private SlActivity slActivity;
	private static final PageCallback listener = new NoOpCallback();
	private LinearLayout topLayout;
	private TextView timeText;
	private TextView dateText;
	private TextView weekdayText;
	private ImageView batteryIcon;

	private LinearLayout notifyContainer;
	private NotifyHorScroll smsNotifyView;
	private NotifyHorScroll callNotifyView;
	private LinearLayout callLayout;
	private TextView callNameText;
	private TextView callNumberText;
	private TextView callTimeText;
	private LinearLayout smsLayout;
	private TextView smsNameText;
	private TextView smsBodyText;
	private TextView smsTimeText;

	private ImageView weatherIcon;
	private TextView temperatureText;
	private ListView messageList;
	private LinearLayout alarmLayout;
	private TextView alarmText;
	private LocationManagerProxy locationProxy = null;
	private Handler mHandler = new UnlockPageHandler(this);
	private BroadcastReceiver mReceiver = new BatteryTimeReceiver(this);
	private String[] callProjection = new String[] { "name", "number",
			"type", "date" };

	private String[] smsProjection = new String[] { "address", "person",
			"body" };

	private ContentObserver callLogObserver = new CallLogObserver(this,
			mHandler);
	private ContentObserver smsObserver = new SmsLogObserver(this, mHandler);

	public NotificationReceiver notificationReceiver;

	public static boolean unlocked;

	public static String getPageTag() {
		return TAG;
	}

	public static Uri getCallLogUri() {
		return callLogUri;
	}

	public static Handler getHandler(SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.mHandler;
	}

	public static SlActivity getSlActivity(SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.slActivity;
	}

	public static NotifyHorScroll getCallNotifyView(
			SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.callNotifyView;
	}

	public static void clearUnreadCount(SlUnlockMainPage slUnlockMainPage,
			int callLog) {
		slUnlockMainPage.resetUnreadCount(callLog);
	}

	public static void updateWeatherView(SlUnlockMainPage slUnlockMainPage,
			String temp, String status) {
		slUnlockMainPage.showWeather(temp, status);
	}

	public static String[] getCallProjection(SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.callProjection;
	}

	public static Uri getSmsUri() {
		return smsUri;
	}

	public static NotifyHorScroll getSmsNotifyView(
			SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.smsNotifyView;
	}

	public static String[] getSmsProjection(SlUnlockMainPage slUnlockMainPage) {
		return slUnlockMainPage.smsProjection;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		slActivity = (SlActivity) getActivity();
		registerContentObservers();
		callLogObserver.onChange(false);
		smsObserver.onChange(false);
		slActivity.addUnlockListener(this);
		slActivity.addOtherChangeMsgListener(this);
		registerNotificationReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sl_unlock_main_page, container,
				false);
		initTopViews(view);
		initNotificationViews(view);
		return view;
	}

	private void initTopViews(View view) {
		topLayout = (LinearLayout) view.findViewById(R.id.top_layout);

		Typeface tf = Typeface.createFromAsset(slActivity.getAssets(),
				"fonts/CenturyGothic.TTF");
		timeText = (TextView) view.findViewById(R.id.time_text);
		timeText.setTypeface(tf);
		dateText = (TextView) view.findViewById(R.id.date_text);
		dateText.setTypeface(tf);
		weekdayText = (TextView) view.findViewById(R.id.weekday_text);
		batteryIcon = (ImageView) view.findViewById(R.id.battery_icon);

		weatherIcon = (ImageView) view.findViewById(R.id.weather_icon);
		temperatureText = (TextView) view.findViewById(R.id.temperature_text);

		alarmLayout = (LinearLayout) view.findViewById(R.id.alarm_layout);
		alarmText = (TextView) view.findViewById(R.id.alarm_text);
	}

	private void initNotificationViews(View view) {
		notifyContainer = (LinearLayout) view
				.findViewById(R.id.notify_container);
		messageList = (ListView) view.findViewById(R.id.comm_listview);
		LayoutInflater mInflater = slActivity.getLayoutInflater();
		View callView = mInflater.inflate(R.layout.sl_unlock_call_notify, null);
		View smsView = mInflater.inflate(R.layout.sl_unlock_sms_notify, null);
		callNotifyView = (NotifyHorScroll) callView
				.findViewById(R.id.horizontal_view);
		callLayout = (LinearLayout) callView.findViewById(R.id.call_layout);
		callNameText = (TextView) callView.findViewById(R.id.call_name_text);
		callNumberText = (TextView) callView.findViewById(R.id.call_number_text);
		callTimeText = (TextView) callView.findViewById(R.id.call_time_text);
		smsNotifyView = (NotifyHorScroll) smsView
				.findViewById(R.id.sms_horizontal_view);
		smsLayout = (LinearLayout) smsView.findViewById(R.id.sms_layout);
		smsNameText = (TextView) smsView.findViewById(R.id.sms_name_text);
		smsBodyText = (TextView) smsView.findViewById(R.id.sms_body_text);
		smsTimeText = (TextView) smsView.findViewById(R.id.sms_time_text);
		messageList.addHeaderView(callView);
		messageList.addHeaderView(smsView);
		callNotifyView.setVisibility(View.GONE);
		smsNotifyView.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int screenWidth = DisplayUtil.getScreenWidth(slActivity);
		int padding = DisplayUtil.dpToPx(slActivity, 40.0F);
		lp.width = screenWidth - padding;
		int screenHeight = DisplayUtil.getScreenHeight(slActivity);
		lp.height = screenHeight / 11;
		lp.gravity = Gravity.CENTER;
		callLayout.setLayoutParams(lp);
		smsLayout.setLayoutParams(lp);
		callNotifyView.setOnSlideListener(new CallPanelCallback(this));
		smsNotifyView.setOnSlideListener(new SmsPanelCallback(this));
		messageList.setAdapter(slActivity.mAdapter);
		messageList.setOnTouchListener(new ParentTouchListener(this));
	}

	private void resetUnreadCount(int type) {
		switch (type) {
		case SlActivity.NOTIFICATION_CALL:
			slActivity.callNum = 0;
			AppPrefs.setCallCount(slActivity, slActivity.callNum);
			slActivity.mAdapter.notifyDataSetChanged();
			MessageCenter.getInstance().messageChanged(
					slActivity.getAllMsgNum());
			break;
		case SlActivity.NOTIFICATION_SMS:
			slActivity.smsNum = 0;
			AppPrefs.setSmsCount(slActivity, slActivity.smsNum);
			slActivity.mAdapter.notifyDataSetChanged();
			MessageCenter.getInstance().messageChanged(
					slActivity.getAllMsgNum());
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		LogUtil.logDebugMessage(this, "onResume", "SlUnlockMainPage");
		super.onResume();
		registerReceiver();
		updateDateTime();
		updateAlarm();
		slActivity.mEnterCall = false;
		slActivity.mEnterSms = false;
		unlocked = false;
		boolean interest = slActivity.isInterest;
		refreshWeather(interest, System.currentTimeMillis());
		if (interest) {
			topLayout.setVisibility(View.GONE);
			notifyContainer.setVisibility(View.GONE);
			MessageCenter.getInstance().messageChanged(
					slActivity.getAllMsgNum());
		} else {
			topLayout.setVisibility(View.VISIBLE);
			notifyContainer.setVisibility(View.VISIBLE);
		}
		if (slActivity.mAdapter != null) {
			slActivity.mAdapter.notifyDataSetChanged();
		}
	}

	private void refreshWeather(boolean interest, long currentTime) {
		String weatherTemp = null;
		String weatherStatus = null;
		weatherStatus = AppPrefs.getWeatherStatus(slActivity);
		weatherTemp = AppPrefs.getWeatherTemp(slActivity);
		// Request fresh weather at most every three hours
		if (!ServerApi.getInstance().isNetworkAvailable(slActivity)
				|| currentTime - AppPrefs.getWeatherUpdateTime(slActivity) <= 10800000L) {
			if (!TextUtils.isEmpty(weatherTemp)
					&& !TextUtils.isEmpty(weatherStatus)) {
				if (interest) {
					updateWeather(weatherTemp, weatherStatus);
				} else {
					showWeather(weatherTemp, weatherStatus);
				}

			}
		} else {
			AppPrefs.setWeatherUpdateTime(slActivity, currentTime);
			init(interest);
		}
	}

	private void showWeather(String weatherTemp, String weatherStatus) {
		LogUtil.logErrorMessage(this, "updateWeathers", "temp=" + weatherTemp
				+ ",status=" + weatherStatus);
		temperatureText.setText(weatherTemp + "°");
		SimpleDateFormat hourFormatter = new SimpleDateFormat("HH",
				Locale.getDefault());
		int hour = Integer.parseInt(hourFormatter.format(new Date()));
		boolean isNight;
		if (hour < 6 || hour >= 18) {
			isNight = true;
		} else {
			isNight = false;
		}
		weatherIcon
				.setImageDrawable(getResources().getDrawable(
						WeatherIconMapper.getWeatherIconRes(weatherStatus,
								isNight)));
	}

	public void updateWeather(String weatherTemp, String weatherStatus) {
		int temp = Integer.parseInt(weatherTemp);
		int status = 0;
		SimpleDateFormat hourFormatter = new SimpleDateFormat("HH",
				Locale.getDefault());
		int hour = Integer.parseInt(hourFormatter.format(new Date()));
		boolean isDay = false;
		if (hour >= 6 && hour < 18) {
			isDay = true;
		}
		if (isDay && weatherStatus.equalsIgnoreCase("晴")) {
			status = 0;
		} else if (!isDay && weatherStatus.equalsIgnoreCase("晴")) {
			status = 1;
		} else if (isDay && weatherStatus.contains("雨")) {
			status = 4;
		} else if (!isDay && weatherStatus.contains("雪")) {
			status = 5;
		} else if (isDay) {
			status = 2;
		} else {
			status = 3;
		}
		try {
			Weather.getInstance().weatherChanged(status, temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init(boolean interest) {
		locationProxy = LocationManagerProxy.getInstance(slActivity);
		locationProxy.setGpsEnable(false);
		locationProxy.requestWeatherUpdates(1,
                new WeatherListener(this, interest));
	}

	@Override
	public void onPause() {
		unregisterReceiver();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterContentObservers();
		slActivity.removeUnlockListener(this);
		slActivity.removeOtherChangeMsgListener(this);
		unregisterNotificationReceiver();
	}

	private void registerNotificationReceiver() {
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
			if (notificationReceiver == null) {
				notificationReceiver = new NotificationReceiver(this);
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.telrara.screenlocker.notification.ADD");
			filter.addAction("com.telrara.screenlocker.notification.REMOVE");
			slActivity.registerReceiver(notificationReceiver, filter);
		}
	}

	private void unregisterNotificationReceiver() {
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
			if (notificationReceiver != null) {
				slActivity.unregisterReceiver(notificationReceiver);
				notificationReceiver = null;
			}
		}
	}

	private void registerContentObservers() {
		ContentResolver r = slActivity.getContentResolver();
		r.registerContentObserver(callLogUri, true, callLogObserver);
		r.registerContentObserver(smsUri, true, smsObserver);
	}

	private void unregisterContentObservers() {
		ContentResolver r = slActivity.getContentResolver();
		r.unregisterContentObserver(callLogObserver);
		r.unregisterContentObserver(smsObserver);
	}

	private void registerReceiver() {
		// Register for battery and time broadcasts
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		slActivity.registerReceiver(mReceiver, filter);
	}

	private void unregisterReceiver() {
		slActivity.unregisterReceiver(mReceiver);
	}

	public void updateDateTime() {
		final Date now = new Date();
		Locale locale = Locale.getDefault();
		LogUtil.logDebugMessage(this, "updateDateTime", "date=" + now);
		timeText.setText(String.format(locale, "%tR", now));
		timeText.postInvalidate();
		dateText.setText(String.format(locale, "%tD ", now, now).substring(0,
				5));
		dateText.postInvalidate();
		weekdayText.setText(String.format(locale, "%tA", now, now));
		weekdayText.postInvalidate();
	}

	public void updateBattery(Bundle b) {
		if (b != null) {
			final int level = b.getInt(BatteryManager.EXTRA_LEVEL, 0);
			final int scale = b.getInt(BatteryManager.EXTRA_SCALE, 100);
			final int status = b.getInt(BatteryManager.EXTRA_STATUS,
					BatteryManager.BATTERY_STATUS_UNKNOWN);

			LogUtil.logDebugMessage(this, "updateBattery", "level=" + level
					+ ", scale=" + scale);

			final int percent = (level * 100) / scale;
			final boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING);
			TypedArray levelArray = getResources().obtainTypedArray(
					charging ? R.array.battery_level_icon_charging
							: R.array.battery_level_icon);
			int idx = Math.min(4, percent / 20);
			batteryIcon.setImageResource(levelArray.getResourceId(idx, 0));
			levelArray.recycle();

		}
	}

	public void updateMissedCall(Bundle b) {
		LogUtil.logErrorCall(this, "mainpage updateMissedCall");
		callNotifyView.reset();
		if (slActivity.mEnterCall) {
			AppPrefs.setCallCount(slActivity, 0);
		}

		int num = AppPrefs.getCallCount(slActivity);
		slActivity.callNum = num;// 传给引擎
		LogUtil.logErrorCall(this, "main updateMissedCall 传给引擎="
				+ slActivity.callNum);
		MessageCenter.getInstance().messageChanged(slActivity.getAllMsgNum());
		callNotifyView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
		if (num <= 1) {
			callNameText.setText(b.getString("call_name"));
			callNumberText.setText(b.getString("call_number"));
		} else {
			String missedText = this.getResources().getString(
					R.string.sl_unlock_missed_call);
			callNameText.setText(missedText);
			String missedText2 = this.getResources().getString(
					R.string.sl_unlock_missed);
			callNumberText.setText(String.format(missedText2, num));
		}
		callTimeText.setText(b.getString("call_time"));
		slActivity.mAdapter.notifyDataSetChanged();
	}

	public void updateUnreadSms(Bundle b) {

		LogUtil.logErrorCall(this, "mainpage updateUnreadSms");
		smsNotifyView.reset();
		if (slActivity.mEnterSms) {
			AppPrefs.setSmsCount(slActivity, 0);
		}
		int num = AppPrefs.getSmsCount(slActivity);
		slActivity.smsNum = num;// 传给引擎
		LogUtil.logErrorCall(this, "main updateUnreadSms 传给引擎="
				+ slActivity.smsNum);
		MessageCenter.getInstance().messageChanged(slActivity.getAllMsgNum());
		smsNotifyView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
		String name = b.getString("sms_name");
		String number = b.getString("sms_number");
		String body = b.getString("sms_body");
		String time = b.getString("sms_time");
		if (num <= 1) {
			if (TextUtils.isEmpty(name)) {
				smsNameText.setText(number);
			} else {
				smsNameText.setText(name);
			}
			smsBodyText.setText(body);
		} else {
			String missedText = this.getResources().getString(
					R.string.sl_unlock_unread_sms);

			smsNameText.setText(missedText);
			String missedText2 = this.getResources().getString(
					R.string.sl_unlock_unread);

			smsBodyText.setText(String.format(missedText2, num));
		}
		smsTimeText.setText(time);
		slActivity.mAdapter.notifyDataSetChanged();
	}

	private void updateAlarm() {
		String result = getNextAlarm();
		LogUtil.logInfoMessage(this, "updateAlarm", "result = " + result);
		if (!TextUtils.isEmpty(result)) {
			alarmLayout.setVisibility(View.VISIBLE);
			alarmText.setText(result);
		} else {
			alarmLayout.setVisibility(View.GONE);
		}
	}

	private String getNextAlarm() {
		DateFormatSymbols symbols = new DateFormatSymbols();
		Map<String, Integer> map = new HashMap<String, Integer>();
		String[] shortWeekdays = symbols.getShortWeekdays();
		map.put(shortWeekdays[1], 7);
		map.put(shortWeekdays[2], 1);
		map.put(shortWeekdays[3], 2);
		map.put(shortWeekdays[4], 3);
		map.put(shortWeekdays[5], 4);
		map.put(shortWeekdays[6], 5);
		map.put(shortWeekdays[7], 6);
		String nextAlarm = Settings.System.getString(slActivity
				.getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED);
		LogUtil.logInfoMessage(this, "getNextAlarm", "nextAlarm = " + nextAlarm);
		if (!TextUtils.isEmpty(nextAlarm)) {

			String week = "";
			String time = "";
			try {
				if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.KITKAT_WATCH) {
					week = nextAlarm.substring(0, 2);
					time = nextAlarm.substring(2, nextAlarm.length());
				} else {
					week = nextAlarm.split(" ")[0];
					time = nextAlarm.split(" ")[1];
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
			// A text that does not start with a short weekday name shows no alarm.
			if (map.get(week) == null) {
				return "";
			}
			int next = map.get(week);

			SimpleDateFormat today = new SimpleDateFormat("EE",
					Locale.getDefault());
			int now = map.get(today.format(new Date()));
			int diff = 0;
			diff = next - now;
			if (diff < 0) {
				diff = 7 + diff;
			}
			switch (diff) {
			case 0:
				return time + getString(R.string.sl_unlock_today);
			case 1:
				return time + getString(R.string.sl_unlock_tommorow);
			case 2:
				return time + getString(R.string.sl_unlock_after_tommorow);
			default:
				break;
			}
		}
		return null;
	}

	private Bitmap getNotificationIcon(Bundle extras, String packageName) {
		Bitmap icon = extras.getParcelable(Notification.EXTRA_LARGE_ICON);
		if (icon == null) {
			icon = extras.getParcelable(Notification.EXTRA_SMALL_ICON);
			if (icon == null) {
				BitmapDrawable bd;
				try {
					bd = ((BitmapDrawable) slActivity.getPackageManager()
							.getApplicationIcon(packageName));
					icon = bd.getBitmap();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return icon;
	}

	@Override
	public boolean isFinished() {
		unlocked = true;
		return true;
	}

	@Override
	public void refresh() {
		MessageCenter.getInstance().messageChanged(slActivity.getAllMsgNum());
	}

	public static class NotificationReceiver extends BroadcastReceiver {
		final SlUnlockMainPage mainPage;

		public NotificationReceiver(SlUnlockMainPage mainPage) {
			this.mainPage = mainPage;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (SlUnlockMainPage.unlocked) {
					if (action.equals("com.telrara.screenlocker.notification.REMOVE")) {
						String packageName = intent.getStringExtra("packageName");
						List<String> allowedPackages = ((AslApplication) SlUnlockMainPage
								.getSlActivity(mainPage).getApplication())
								.loadList();
						if (allowedPackages == null) {
							return;
						}
						if (allowedPackages.isEmpty()) {
							return;
						}
						if (!allowedPackages.contains(packageName)) {
							return;
						}
						List<MessageBean> list = SlUnlockMainPage
								.getSlActivity(mainPage).mAdapter.getMessages();
						for (int i = 0; i < list.size(); i++) {
							MessageBean rmBean = list.get(i);
							if (rmBean.getPackageName().equals(packageName)) {
								SlUnlockMainPage.getSlActivity(mainPage).mAdapter
										.removeMessage(rmBean);
								LogUtil.logErrorMessage(this,
										" main removeItem--> last个数",
										""
												+ SlUnlockMainPage
														.getSlActivity(mainPage).mAdapter
														.getCount());
								MessageCenter.getInstance()
										.messageChanged(
												SlUnlockMainPage.getSlActivity(
														mainPage).getAllMsgNum());
								break;
							}
						}
					}
				} else {
					if (action.equals("com.telrara.screenlocker.notification.ADD")) {
						Bundle extras = intent.getExtras();
						String packageName = intent.getStringExtra("packageName");
						Bitmap icon = mainPage
								.getNotificationIcon(extras, packageName);
						String title = extras
								.getString(Notification.EXTRA_TITLE);
						String text = extras.getString(Notification.EXTRA_TEXT);

						List<String> allowedPackages = ((AslApplication) SlUnlockMainPage
								.getSlActivity(mainPage).getApplication())
								.loadList();
						if (allowedPackages == null) {
							return;
						}
						if (allowedPackages.isEmpty()) {
							return;
						}
						if (!allowedPackages.contains(packageName)) {
							return;
						}
						MessageBean mBean = new MessageBean();
						mBean.setIcon(icon);
						mBean.setTitle(title);
						mBean.setText(text);
						mBean.setPackageName(packageName);
						if (!TextUtils.isEmpty(title)) {
							List<MessageBean> list = SlUnlockMainPage
									.getSlActivity(mainPage).mAdapter.getMessages();
							List<String> packageNames = new ArrayList<String>();
							if (!list.isEmpty()) {
								for (int i = 0; i < list.size(); i++) {
									String pk = list.get(i).getPackageName();
									packageNames.add(pk);
								}
							}
							if (list.size() == 0) {
								// 集合为0,添加bean
								SlUnlockMainPage.getSlActivity(mainPage).mAdapter
										.addMessage(mBean);

								// 传给引擎
								int messageNum = SlUnlockMainPage.getSlActivity(
										mainPage).getAllMsgNum();
								LogUtil.logErrorCall(this, "Other 0-1  传给引擎="
										+ messageNum);
								MessageCenter.getInstance()
										.messageChanged(messageNum);
							} else {
								int position = packageNames.indexOf(packageName);
								if (position != -1) {
									// 更新状态
									MessageBean udBean = list.get(position);
									udBean.setIcon(icon);
									udBean.setTitle(title);
									udBean.setText(text);
									SlUnlockMainPage.getSlActivity(mainPage).mAdapter
											.notifyDataSetChanged();
								} else {
									SlUnlockMainPage.getSlActivity(mainPage).mAdapter
											.addMessage(mBean);
									// 传给引擎
									int messageNum = SlUnlockMainPage
											.getSlActivity(mainPage).getAllMsgNum();
									LogUtil.logErrorCall(this, "Others  传给引擎="
											+ messageNum);
									MessageCenter.getInstance()
											.messageChanged(messageNum);
								}
							}
						}
					}
				}
			}
		}

	}
}
