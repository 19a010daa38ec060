/*
 * Close button for a tip inflated from a ViewStub. It hides the stub and records through
 * SplashUtil, with the application context, that the tip was closed.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.telrara.screenlocker.lock.SlActivity;

public class StubCloseClickListener implements View.OnClickListener {
    final SlActivity activity;
    final ViewStub stub;

    public StubCloseClickListener(SlActivity activity, ViewStub stub) {
        this.activity = activity;
        this.stub = stub;
    }

    @Override
    public void onClick(View v) {
        stub.setVisibility(View.GONE);
        SplashUtil.setTipClosed(activity.getApplicationContext(), true);
    }
}
