/*
 * Send button handler for the feedback conversation. It checks the contact field and then the
 * reply text, and focuses the first empty one with a toast. When both are filled it clears the
 * input, adds the text as a user reply, starts a sync and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telrara.screenlocker.fb.ConversationActivity;

public class SendReplyClickListener implements View.OnClickListener {
    final ConversationActivity activity;

    public SendReplyClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mailNum = ConversationActivity.getContactField(activity).getText().toString();
        // The contact is not trimmed, so whitespace alone passes. The reply text below is trimmed,
        // so blank text is refused.
        if (mailNum == null || mailNum.equals("")) {
            ConversationActivity.getContactField(activity).requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.um_feedbak_input_contact),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String content = ConversationActivity.getInputField(activity).getEditableText().toString()
                .trim();
        if (content == null || content.equals("")) {
            ConversationActivity.getInputField(activity).requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.um_feedbak_input_feedback_content),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is read before the field is cleared, and the field is cleared before sync, so a
        // second tap during the sync finds it empty.
        ConversationActivity.getInputField(activity).getEditableText().clear();
        ConversationActivity.getConversation(activity).addUserReply(content);
        activity.sync();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(ConversationActivity.getInputField(activity)
                    .getWindowToken(), 0);
        }
    }
}
