package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.ui.LockNumViewLinearLayout;

public class LockNumHandler extends Handler {

   final LockNumViewLinearLayout layout;

   public LockNumHandler(LockNumViewLinearLayout layout) {
      super();
      this.layout = layout;
   }

   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      case 1001:
         layout.clearCells();
         break;
      default:
         break;
      }
   }
}
