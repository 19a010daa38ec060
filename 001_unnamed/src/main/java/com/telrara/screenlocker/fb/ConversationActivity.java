/*
 * Sets up a user feedback chat screen on top of the Umeng feedback SDK. onCreate loads the stored
 * user info, preselects a contact type, fills the contact field, syncs the default conversation
 * and wires the reply list, input and buttons to helper listeners. Those helpers receive this
 * activity and reach its private state through the static accessors at the bottom, so the fields
 * must be assigned in onCreate before any of them fire.
 */
package com.telrara.screenlocker.fb;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.telrara.screenlocker.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import unnamed.AppInfoUtils;
import unnamed.BaseActivity;
import unnamed.ContactTouchListener;
import unnamed.ContactTypeSelectListener;
import unnamed.CloseClickListener;
import unnamed.RemarkInfoTask;
import unnamed.ReplyAdapter;
import unnamed.ReplySyncListener;
import unnamed.SendReplyClickListener;

public class ConversationActivity extends BaseActivity {

    private FeedbackAgent feedbackAgent;
    private Conversation conversation;
    private EditText inputField;
    private EditText contactField;
    private ListView listView;
    private ReplyAdapter listAdapter;
    private UserInfo userInfo;
    /**
     * Starts as the first contact type plus a colon; setPrefix replaces it.
     */
    private String prefix;
    private String[] types;
    private Spinner spinner;
    private ArrayAdapter<String> typesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        if (AppInfoUtils.isMeizuFlyme(this)) {
            AppInfoUtils.hideActionBar(this);
        }
        // Any exception during setup is printed and the activity finishes instead of showing a
        // half-built screen.
        try {
            feedbackAgent = new FeedbackAgent(ConversationActivity.this);
            userInfo = feedbackAgent.getUserInfo();

            // types[0] throws if the array is empty, and the catch below then finishes the
            // activity.
            types = getResources().getStringArray(R.array.contact_types);
            prefix = types[0] + ":";
            spinner = (Spinner) findViewById(R.id.contact_type_spinner);
            contactField = (EditText) findViewById(R.id.contact_field);
            typesAdapter = new ArrayAdapter<String>(ConversationActivity.this,
                    android.R.layout.simple_spinner_item, types);
            typesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(typesAdapter);
            spinner.setOnItemSelectedListener(new ContactTypeSelectListener(this));

            if (userInfo != null) {
                String contact = userInfo.getContact().get("plain");
                // More than three characters guarantees that substring(3) leaves a value. Later
                // matches win, so a contact holding both "QQ" and "邮箱" selects index 2. For
                // example, "QQ:12345" selects index 0 and puts "12345" in the field.
                if (contact != null && contact.length() > 3) {
                    if (contact.contains("QQ"))
                        spinner.setSelection(0);
                    if (contact.contains("电话"))
                        spinner.setSelection(1);
                    if (contact.contains("邮箱"))
                        spinner.setSelection(2);
                    // Strip the three-character type prefix, e.g. "QQ:"
                    String value = contact.substring(3);
                    contactField.setText(value);
                }
            }

            conversation = feedbackAgent.getDefaultConversation();
            sync();

            listView = (ListView) findViewById(R.id.reply_list);
            listAdapter = new ReplyAdapter(this, this);
            listView.setAdapter(listAdapter);

            inputField = (EditText) findViewById(R.id.user_reply_content);
            inputField.setOnTouchListener(new ContactTouchListener(this));

            findViewById(R.id.send_btn).setOnClickListener(new SendReplyClickListener(this));
            findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
            // RemarkInfoTask runs on its own thread, off the UI thread, once every field above is
            // set.
            new Thread(new RemarkInfoTask(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Needs conversation from getDefaultConversation, so it must not run before onCreate reaches
     * that line. Each call passes a fresh ReplySyncListener bound to this activity.
     */
    public void sync() {
        ReplySyncListener listener = new ReplySyncListener(this);
        conversation.sync(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key so no options menu opens; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * These static accessors take the activity as an argument so other classes can read or replace
     * its private fields; the setters return the value they assign.
     */
    public static EditText getContactField(ConversationActivity instance) {
        return instance.contactField;
    }

    public static FeedbackAgent getFeedbackAgent(ConversationActivity instance) {
        return instance.feedbackAgent;
    }

    public static Conversation getConversation(ConversationActivity instance) {
        return instance.conversation;
    }

    public static UserInfo getUserInfo(ConversationActivity instance) {
        return instance.userInfo;
    }

    public static UserInfo setUserInfo(ConversationActivity instance, UserInfo userInfo) {
        return instance.userInfo = userInfo;
    }

    public static ReplyAdapter getListAdapter(ConversationActivity instance) {
        return instance.listAdapter;
    }

    public static String getPrefix(ConversationActivity instance) {
        return instance.prefix;
    }

    public static String[] getTypes(ConversationActivity instance) {
        return instance.types;
    }

    public static EditText getInputField(ConversationActivity instance) {
        return instance.inputField;
    }

    public static String setPrefix(ConversationActivity instance, String prefix) {
        return instance.prefix = prefix;
    }

}
