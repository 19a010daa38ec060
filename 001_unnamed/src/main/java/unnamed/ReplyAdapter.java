/*
 * List adapter for the feedback conversation. It reads the reply list from the
 * ConversationActivity on every call, so it shows the current conversation without keeping its own
 * copy. Each row shows the reply's date and content. Developer replies sit on the left with one
 * background and the user's own replies on the right with another. Rows are recycled through a
 * ReplyViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.fb.ConversationActivity;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    final ConversationActivity activity;
    Context mContext;
    LayoutInflater mInflater;

    public ReplyAdapter(ConversationActivity activity, Context context) {
        super();
        this.activity = activity;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        List<Reply> replyList = ConversationActivity.getConversation(activity).getReplyList();
        // A conversation with no list yet counts as empty. getItem and getView skip this check and
        // rely on the list view asking only for positions below the count.
        return replyList == null ? 0 : replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return ConversationActivity.getConversation(activity).getReplyList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.umeng_fb_list_item, null);
            holder = new ReplyViewHolder(this);
            holder.dateView = (TextView) convertView.findViewById(R.id.conv_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.conv_content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        Reply reply = ConversationActivity.getConversation(activity).getReplyList().get(position);
        // A new LayoutParams is built for each row because a recycled row may still carry the
        // other side's alignment rule. Setting both the params and the background every time keeps
        // sides from mixing.
        RelativeLayout.LayoutParams relativeViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (reply instanceof DevReply) {
            relativeViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.contentView.setLayoutParams(relativeViewParam);
            holder.contentView.setBackgroundResource(R.drawable.reply_dev_bg);
        } else {
            relativeViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.contentView.setLayoutParams(relativeViewParam);
            holder.contentView.setBackgroundResource(R.drawable.reply_user_bg);
        }
        // Date and time are formatted in the default locale's date-time style.
        holder.dateView.setText(SimpleDateFormat.getDateTimeInstance().format(reply.getDatetime()));
        holder.contentView.setText(reply.getContent());
        return convertView;
    }
}
