package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.telrara.screenlocker.ui.ShortcutView;

public class HideAnimationListener implements Animation.AnimationListener {

   final ShortcutView shortcutView;
   final TextView hintView;

   public HideAnimationListener(ShortcutView shortcutView, TextView hintView) {
      this.shortcutView = shortcutView;
      this.hintView = hintView;
   }

   public void onAnimationStart(Animation animation) {
   }

   public void onAnimationEnd(Animation animation) {
      hintView.setVisibility(View.GONE);
   }

   public void onAnimationRepeat(Animation animation) {
   }
}
