/*
 * Refreshes the conversation list after a sync. Whether user replies were sent or developer
 * replies arrived, the adapter is told to redraw and reads the updated list from the conversation
 * itself.
 */
package unnamed;

import com.telrara.screenlocker.fb.ConversationActivity;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

public class ReplySyncListener implements Conversation.SyncListener {
    final ConversationActivity activity;

    public ReplySyncListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
        ConversationActivity.getListAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onReceiveDevReply(List<DevReply> replyList) {
        ConversationActivity.getListAdapter(activity).notifyDataSetChanged();
    }
}
