/*
 * Binds a message row's swipe actions to its adapter. Dismiss removes the row at the stored
 * position and tells the count listener. Open passes the message's package name on, then removes
 * the row.
 */
package unnamed;

class MessageActionCallback implements MessageActionListener {
    final MessageAdapter adapter;
    final int position;
    MessageActionCallback(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDismiss() {
        adapter.remove(position);
        if (adapter.countListener != null) {
            adapter.countListener.onCountChange();
        }
    }

    @Override
    public void onOpen() {
        // Without an open listener, opening leaves the message in place.
        if (adapter.openListener != null) {
            adapter.openListener.openMessage(adapter.messages.get(position).getPackageName());
            adapter.remove(position);
        }
    }
}
