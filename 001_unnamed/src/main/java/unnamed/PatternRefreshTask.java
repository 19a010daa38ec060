package unnamed;

import com.telrara.screenlocker.ui.LockPatternView;

import java.util.TimerTask;

public class PatternRefreshTask extends TimerTask {

   final LockPatternView patternView;

   public PatternRefreshTask(LockPatternView patternView) {
      super();
      this.patternView = patternView;
   }

   public void run() {
      LockPatternView.resetView(patternView);
      patternView.postInvalidate();
   }
}
