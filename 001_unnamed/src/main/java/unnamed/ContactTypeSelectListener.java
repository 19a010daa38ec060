/*
 * Keeps the activity's contact prefix in step with the contact-type spinner. Selecting position i
 * sets the prefix to types[i] plus a colon, so type "x" gives "x:".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telrara.screenlocker.fb.ConversationActivity;

public class ContactTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ConversationActivity activity;

    public ContactTypeSelectListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String[] types = ConversationActivity.getTypes(activity);
        ConversationActivity.setPrefix(activity, types[position] + ":");
    }

    /**
     * Clearing the selection keeps the last prefix.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
