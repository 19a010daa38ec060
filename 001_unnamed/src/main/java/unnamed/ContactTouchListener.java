/*
 * On every touch of the contact field, copies the typed contact with the chosen type prefix into
 * the activity's UserInfo and hands that UserInfo to the feedback agent. The stored contact
 * therefore follows the field without a separate save step.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.telrara.screenlocker.fb.ConversationActivity;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class ContactTouchListener implements View.OnTouchListener {
    final ConversationActivity activity;

    public ContactTouchListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String contactNum = ConversationActivity.getContactField(activity).getText().toString();

        // A missing UserInfo or contact map is created on first use, so later touches update the
        // same objects.
        if (ConversationActivity.getUserInfo(activity) == null) {
            ConversationActivity.setUserInfo(activity, new UserInfo());
        }

        Map<String, String> contact = ConversationActivity.getUserInfo(activity).getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        // Key "plain" holds the prefix plus the text. With prefix "x:" and text "123" it stores
        // "x:123" and replaces any earlier value.
        contact.put("plain", ConversationActivity.getPrefix(activity) + contactNum);
        ConversationActivity.getUserInfo(activity).setContact(contact);
        ConversationActivity.getFeedbackAgent(activity).setUserInfo(
                ConversationActivity.getUserInfo(activity));

        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
