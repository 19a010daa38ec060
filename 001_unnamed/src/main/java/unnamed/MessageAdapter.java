/*
 * Backs a list of notification messages kept in a LinkedList, newest first because addMessage puts
 * each at the front. Each row is a horizontally scrolling item whose slide listener is a
 * MessageActionCallback tied to that row's position. Both remove methods refresh the list after
 * removing. Row content is sized to the screen width and one eighth of it in height. The listeners
 * are package-visible so the callback can reach them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.data.MessageBean;
import com.telrara.screenlocker.notification.NotifyHorScroll;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * MessageActionCallback reads this list by position, and getMessages returns this same list,
     * not a copy.
     */
    LinkedList<MessageBean> messages = new LinkedList<MessageBean>();
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Both listeners may be null, and their users check before calling.
     */
    OnCountChangeListener countListener;
    OnMessageOpenListener openListener;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MessageAdapter(Context context) {
        mContext = context;
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // A width of 1080 gives a height of 135. One LayoutParams object is shared by every
        // inflated row.
        itemLayoutParams.width = DisplayUtil.getScreenWidth(mContext);
        itemLayoutParams.height = itemLayoutParams.width / 8;
    }

    public void setOnCountChangeListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    public void setOnMessageOpenListener(OnMessageOpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * Removal is by index, and every later message's position shifts down by one.
     */
    public void remove(int position) {
        this.messages.remove(position);
        notifyDataSetChanged();
    }

    public void removeMessage(MessageBean messageBean) {
        this.messages.remove(messageBean);
        notifyDataSetChanged();
    }

    public void addMessage(MessageBean msg) {
        this.messages.addFirst(msg);
        notifyDataSetChanged();
    }

    public List<MessageBean> getMessages() {
        return this.messages;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    /**
     * The index must be from 0 to count minus one, otherwise LinkedList.get throws; the lookup
     * walks the list.
     */
    public MessageBean getMessage(int index) {
        return this.messages.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageViewHolder holder;
        MessageBean message = this.messages.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.notify_item, parent, false);
            holder = new MessageViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.notify_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.notify_item_title);
            holder.bodyView = (TextView) convertView.findViewById(R.id.notify_item_body);
            holder.timeView = (TextView) convertView.findViewById(R.id.notify_item_time);
            holder.leftActionView = (TextView) convertView.findViewById(R.id.notify_item_del);
            holder.rightActionView = (TextView) convertView.findViewById(R.id.notify_item_open);
            holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.notify_item_content);
            holder.itemContainer.setLayoutParams(itemLayoutParams);
            holder.scrollView = (NotifyHorScroll) convertView.findViewById(R.id.notify_item_bg);
            convertView.setTag(holder);
        }else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // 复用的视图也要绑定当前位置
        holder.scrollView.setOnSlideListener(new MessageActionCallback(this, position));

        holder.scrollView.reset();
        if (!TextUtils.isEmpty(message.getTitle())) {
            holder.iconView.setImageBitmap(message.getIcon());
            holder.titleView.setText(message.getTitle());
            holder.bodyView.setText(message.getText());
            // The time shown is the clock at bind time in 24-hour form, such as 14:05, not a time
            // stored in the message.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String dateString = sdf.format(Long.valueOf(new Date().getTime()));
            holder.timeView.setText(dateString);
        }

        return convertView;
    }


}
