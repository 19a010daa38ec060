package com.telrara.screenlocker.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.List;

/**
 * Passes posted and removed notifications of the apps chosen in AppActivity on to the lock screen
 * as the ADD and REMOVE broadcasts that SlUnlockMainPage and InterestMsgFragment listen for.
 */
public class NotificationListener extends NotificationListenerService {
	public static final String ACTION_ADD = "com.telrara.screenlocker.notification.ADD";
	public static final String ACTION_REMOVE = "com.telrara.screenlocker.notification.REMOVE";

	/**
	 * True when the user has granted this app notification access.
	 */
	public static boolean isEnabled(Context context) {
		// The setting lists the granted listeners as flattened component names separated by ':'. A
		// missing or empty setting means no access.
		String listeners = Settings.Secure.getString(context.getContentResolver(),
				"enabled_notification_listeners");
		if (TextUtils.isEmpty(listeners)) {
			return false;
		}
		String component = new ComponentName(context, NotificationListener.class).flattenToString();
		// Only an exact match with this service's flattened name counts.
		for (String name : listeners.split(":")) {
			if (component.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Notifications of apps not in the saved list are dropped. The list is read through
		// loadList() for every notification, so a change in AppActivity applies to the next one.
		if (!isChosen(sbn.getPackageName())) {
			return;
		}
		Bundle source = sbn.getNotification().extras;
		// Only the title, the text and a bitmap icon go into a fresh bundle; no other notification
		// extras are forwarded. CharSequence values become plain Strings or null.
		Bundle extras = new Bundle();
		CharSequence title = source.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = source.getCharSequence(Notification.EXTRA_TEXT);
		extras.putString(Notification.EXTRA_TITLE, title == null ? null : title.toString());
		extras.putString(Notification.EXTRA_TEXT, text == null ? null : text.toString());
		Bitmap largeIcon = toBitmap(source.getParcelable(Notification.EXTRA_LARGE_ICON));
		// Without a usable large icon the posting app's icon is used. With neither, the icon extra
		// is left out.
		if (largeIcon == null) {
			largeIcon = getAppIcon(sbn.getPackageName());
		}
		if (largeIcon != null) {
			extras.putParcelable(Notification.EXTRA_LARGE_ICON, largeIcon);
		}
		LogUtil.logDebugMessage(this, "onNotificationPosted", "packageName = " + sbn.getPackageName());
		Intent intent = new Intent(ACTION_ADD);
		intent.putExtras(extras);
		// Both broadcasts carry packageName; it is the only extra REMOVE has.
		intent.putExtra("packageName", sbn.getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		if (!isChosen(sbn.getPackageName())) {
			return;
		}
		LogUtil.logDebugMessage(this, "onNotificationRemoved", "packageName = " + sbn.getPackageName());
		Intent intent = new Intent(ACTION_REMOVE);
		intent.putExtra("packageName", sbn.getPackageName());
		sendBroadcast(intent);
	}

	private boolean isChosen(String packageName) {
		List<String> chosen = ((AslApplication) getApplication()).loadList();
		return chosen != null && chosen.contains(packageName);
	}

	/**
	 * The posting app's icon as a Bitmap, or null when the app is unknown.
	 */
	private Bitmap getAppIcon(String packageName) {
		try {
			Drawable drawable = getPackageManager().getApplicationIcon(packageName);
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
			// A drawable with no intrinsic size reports -1. Clamping to 1x1 keeps createBitmap
			// from getting a zero or negative size.
			int w = Math.max(1, drawable.getIntrinsicWidth());
			int h = Math.max(1, drawable.getIntrinsicHeight());
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The large icon is a Bitmap on old platforms and an Icon on newer ones; the receivers read a
	 * Bitmap.
	 */
	private Bitmap toBitmap(Parcelable icon) {
		if (icon instanceof Bitmap) {
			return (Bitmap) icon;
		}
		// An Icon that does not load as a BitmapDrawable, or any other type, gives null.
		if (icon instanceof Icon) {
			Drawable drawable = ((Icon) icon).loadDrawable(this);
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
		}
		return null;
	}
}
