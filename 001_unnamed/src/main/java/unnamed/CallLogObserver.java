package unnamed;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;
import com.telrara.screenlocker.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Watches the call log. On each change it counts the new missed calls, stores the count and
 * sends the latest one (call_name, call_number, call_time) to the page's handler as what 1.
 */
public class CallLogObserver extends ContentObserver {
    final SlUnlockMainPage page;
    final Handler handler;

    public CallLogObserver(SlUnlockMainPage page, Handler handler) {
        super(handler);
        this.page = page;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Without an activity nothing is queried, stored or sent.
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        if (activity == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Only missed calls still flagged new are counted, newest first, so the first row is
            // the latest one.
            cursor = activity.getContentResolver().query(SlUnlockMainPage.getCallLogUri(),
                    SlUnlockMainPage.getCallProjection(page),
                    CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                    new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" },
                    CallLog.Calls.DATE + " DESC");
            if (cursor == null) {
                return;
            }
            int count = cursor.getCount();
            Bundle bundle = new Bundle();
            // With no row the bundle stays empty, but the count of 0 is still stored and sent.
            if (cursor.moveToFirst()) {
                bundle.putString("call_name", getString(cursor, CallLog.Calls.CACHED_NAME));
                bundle.putString("call_number", getString(cursor, CallLog.Calls.NUMBER));
                int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
                // A projection without the date column falls back to the current time.
                long date = dateIndex >= 0 ? cursor.getLong(dateIndex) : System.currentTimeMillis();
                bundle.putString("call_time",
                        new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(date)));
            }
            LogUtil.logDebugMessage(this, "onChange", "missed calls=" + count);
            AppPrefs.setCallCount(activity, count);
            Message msg = handler.obtainMessage(SlActivity.NOTIFICATION_CALL);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } catch (RuntimeException e) {
            LogUtil.logWarnMessage(this, "onChange", "call log not readable: " + e);
        } finally {
            // This also runs on the early return, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when the projection lacks the column.
     */
    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }
}
