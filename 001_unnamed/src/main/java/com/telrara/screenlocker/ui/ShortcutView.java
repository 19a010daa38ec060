/*
 * Shows a row of app shortcuts built from a list of AppEntry and slides the chosen one sideways to
 * reveal its title. buildShortcuts inflates one item per entry and keeps the icon and title lists
 * in step with the child views, so index i means the same item in all three. selectItem slides the
 * previously pending item back and the newly chosen one out, and records the choice in
 * pendingIndex. hidePendingItem clears that choice only at either end of the row.
 */
package com.telrara.screenlocker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.DebugLog;
import unnamed.DisplayUtil;
import unnamed.HideAnimationListener;

public class ShortcutView extends LinearLayout {
  private List<ImageView> icons = new ArrayList<ImageView>();
  private List<TextView> titles = new ArrayList<TextView>();
  private List<AppEntry> appList = new ArrayList<AppEntry>();
  /**
   * -100 marks "nothing pending". It lies outside any list index, so the range checks skip it, and
   * it differs from -1, which selectItem can store.
   */
  private int pendingIndex = -100;
  /**
   * Holds 180 dp converted to pixels, the distance a chosen item slides to the left.
   */
  private int translateDistance = 0;

  public ShortcutView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ShortcutView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    translateDistance = DisplayUtil.dipToPx(context, 180);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    LogUtil.info(this, "onLayout", "changed = " + changed);
  }

  public void setAppList(List<AppEntry> list) {
    // Only the reference is stored. Nothing changes on screen until buildShortcuts runs.
    appList = list;
  }

  public void buildShortcuts() {
    DebugLog.trace(this);
    // Emptying the lists and child views first means repeated calls rebuild the row instead of
    // appending to it.
    icons.clear();
    titles.clear();
    ShortcutView.this.removeAllViews();
    for (int x = 0; x < appList.size(); x++) {
      RelativeLayout frame =
          (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.shortcut_item, null);
      ImageView icon = (ImageView) frame.findViewById(R.id.icon);
      TextView title = (TextView) frame.findViewById(R.id.title);

      AppEntry app = appList.get(x);
      // type 0: app shortcut, type 1: fake call entry
      if (app.getType() == 0) {
        icon.setImageDrawable(app.getIcon());
        title.setText(app.getName());
      } else if (app.getType() == 1) {
        icon.setImageDrawable(getResources().getDrawable(R.drawable.icon));
        title.setText(getResources().getString(R.string.fake_call_shortcut_title));
      }
      // Every title starts hidden. showItem makes one visible when its item is chosen.
      title.setVisibility(GONE);

      ShortcutView.this.addView(frame);
      // An entry whose type is neither 0 nor 1 still gets an item, showing the inflated layout's
      // default content.
      icons.add(icon);
      titles.add(title);
    }
  }

  private ScaleAnimation createScaleAnim(float distance) {
    // Grows the icon from the given fraction to full size around its centre over 200 ms.
    ScaleAnimation scale =
        new ScaleAnimation(distance, 1, distance, 1, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    scale.setDuration(200);
    return scale;
  }

  private TranslateAnimation createSlideOutAnim() {
    TranslateAnimation slideOut = new TranslateAnimation(0, -translateDistance, 0, 0);
    slideOut.setDuration(200);
    return slideOut;
  }

  private TranslateAnimation createSlideInAnim() {
    TranslateAnimation slideIn = new TranslateAnimation(-translateDistance, 0, 0, 0);
    slideIn.setDuration(200);
    return slideIn;
  }

  public void startItemAnimations() {
    for (int x = 0; x < icons.size(); x++) {
      LogUtil.d(this, "startShortcutItemAnim", "i = " + x);
      // Start sizes grow with position: item 0 starts at 0, item 1 at 0.18 and item 4 at 0.72,
      // while item 6 would start at 1.08 and shrink slightly.
      float distance = (float) ((x / 5.0F) * 0.9);
      ImageView img = icons.get(x);
      img.startAnimation(createScaleAnim(distance));
    }
  }

  public void hidePendingItem() {
    // Hides only the first or last item. A middle index stays pending, and an index with no item
    // (an empty list, or -1 from above the list) hides nothing.
    if (pendingIndex >= 0 && pendingIndex < icons.size()
        && (pendingIndex == 0 || pendingIndex == icons.size() - 1)) {
      hideItem(pendingIndex);
      pendingIndex = -100;
    }
  }

  private void showItem(int i) {
    DebugLog.trace(this, "index= " + i);

    TextView title = titles.get(i);
    ImageView icon = icons.get(i);

    TranslateAnimation ta = createSlideOutAnim();
    ta.setFillEnabled(true);
    // fillAfter keeps the item at its slid-out position after the 200 ms animation instead of
    // snapping back.
    ta.setFillAfter(true);

    title.setVisibility(View.VISIBLE);
    title.startAnimation(ta);
    icon.startAnimation(ta);
  }

  private void hideItem(final int i) {
    final TextView title = titles.get(i);
    DebugLog.trace(this, "index= " + i);
    final ImageView icon = icons.get(i);

    // The slide runs from the shifted position back to the resting place. The title is set GONE
    // right after the animation starts, and HideAnimationListener also receives it.
    TranslateAnimation ta = createSlideInAnim();
    ta.setAnimationListener(new HideAnimationListener(ShortcutView.this, title));

    title.startAnimation(ta);
    icon.startAnimation(ta);
    title.setVisibility(View.GONE);
  }

  public void clearPending() {
    pendingIndex = -100;
  }

  /**
   * Selecting the same index again does nothing. Otherwise any valid pending item slides back and
   * any valid new index slides out, and i is stored even when out of range. For example, going
   * from pending 2 to 3 hides item 2 and shows item 3, and then selecting −1 hides item 3 and
   * stores −1.
   */
  public void selectItem(int i) {
    final int count = titles.size();
    if (pendingIndex == i) {
      return;
    }
    if (pendingIndex >= 0 && pendingIndex < count) {
      hideItem(pendingIndex);
    }
    if (i >= 0 && i < count) {
      showItem(i);
    }
    pendingIndex = i;
  }

}
