/*
 * Handles messages on the GpsProviderThread looper it is created on: a message whose what is 1
 * carries a String that is passed to the collector's GPS listener, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ProviderMessageHandler extends Handler {
    private GpsProviderThread owner;

    ProviderMessageHandler(GpsProviderThread owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    if (owner.collector.gpsListener != null) {
                        // msg.obj must be a String; anything else throws, and the exception only
                        // ends handling of this message.
                        owner.collector.gpsListener.handleNmeaMessage((String) msg.obj);
                    }
                    break;
                } catch (Exception e) {
                    return;
                }
            default:
                break;
        }

    }
}
