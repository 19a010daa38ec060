/*
 * Caches a reply row's date and content views, so ReplyAdapter can refill a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.TextView;

class ReplyViewHolder {
    TextView dateView;
    TextView contentView;
    final ReplyAdapter adapter;

    ReplyViewHolder(ReplyAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
