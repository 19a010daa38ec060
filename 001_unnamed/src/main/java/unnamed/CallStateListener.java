package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.telrara.screenlocker.lock.SlReceiver;
import com.telrara.screenlocker.lock.SlService;

/**
 * Passes call state changes (idle, ringing, off hook) on to SlService.
 */
public class CallStateListener extends PhoneStateListener {
    final SlReceiver receiver;
    final Context context;

    public CallStateListener(SlReceiver receiver, Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Only the state goes to the service; the incoming number is not passed on.
        SlService.sendCallStateCommand(context, state);
    }
}
