package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;
import com.telrara.screenlocker.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Watches the SMS provider. On each change it counts the unread received messages, stores the
 * count and sends the latest one (sms_name, sms_number, sms_body, sms_time) to the page's handler
 * as what 2.
 */
public class SmsLogObserver extends ContentObserver {
    final SlUnlockMainPage page;
    final Handler handler;

    public SmsLogObserver(SlUnlockMainPage page, Handler handler) {
        super(handler);
        this.page = page;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        if (activity == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(SlUnlockMainPage.getSmsUri(),
                    SlUnlockMainPage.getSmsProjection(page), "read = ? AND type = ?",
                    new String[] { "0", "1" }, "date DESC");
            if (cursor == null) {
                return;
            }
            int count = cursor.getCount();
            Bundle bundle = new Bundle();
            if (cursor.moveToFirst()) {
                int addressIndex = cursor.getColumnIndex("address");
                int bodyIndex = cursor.getColumnIndex("body");
                String number = addressIndex >= 0 ? cursor.getString(addressIndex) : null;
                bundle.putString("sms_number", number);
                bundle.putString("sms_name", lookupName(activity, number));
                bundle.putString("sms_body", bodyIndex >= 0 ? cursor.getString(bodyIndex) : null);
                bundle.putString("sms_time",
                        new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            }
            LogUtil.logDebugMessage(this, "onChange", "unread sms=" + count);
            AppPrefs.setSmsCount(activity, count);
            Message msg = handler.obtainMessage(SlActivity.NOTIFICATION_SMS);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (RuntimeException e) {
            LogUtil.logWarnMessage(this, "onChange", "sms not readable: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The contact's name for the number, or null when it has none or contacts can't be read.
     */
    private static String lookupName(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = context.getContentResolver().query(uri,
                    new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtil.logWarnMessage(context, "lookupName", "contacts not readable: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
