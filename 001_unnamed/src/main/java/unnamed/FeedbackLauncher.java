package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.telrara.screenlocker.fb.ConversationActivity;

/**
 * Feedback from the drawer: the app's page in the market, where it can be rated and reviewed, or
 * the in-app conversation when no market app is installed.
 */
public class FeedbackLauncher {

    public static void open(Activity activity) {
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // startActivity throws ActivityNotFoundException when no app handles market: links. The
        // conversation screen is opened instead.
        try {
            activity.startActivity(market);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(activity, ConversationActivity.class));
        }
    }
}
