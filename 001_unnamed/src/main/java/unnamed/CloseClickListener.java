/*
 * Click handler that closes the feedback conversation screen by finishing the ConversationActivity
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.fb.ConversationActivity;

public class CloseClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    public CloseClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
