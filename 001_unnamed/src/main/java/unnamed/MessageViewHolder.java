package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrara.screenlocker.notification.NotifyHorScroll;

/**
 * Caches one message row's views, including the scrolling container, so MessageAdapter finds them
 * once per inflation.
 */
class MessageViewHolder {
    LinearLayout itemContainer;
    ImageView iconView;
    TextView titleView;
    TextView bodyView;
    TextView timeView;
    TextView leftActionView;
    TextView rightActionView;
    NotifyHorScroll scrollView;
}
