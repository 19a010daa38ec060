/*
 * Runs each frame of the slide layer's scroll animation through updateScroll, using the state of
 * the owning SlideView. While the current scroller is still running, it moves the slide layout to
 * the scroller position and sets the cover fade from the offset, picking the horizontal or
 * vertical axis by touch mode; it then reports the fade and redraws. When the scroller has
 * finished, it ends the animation for that touch mode, clearing the animating flag and, in most
 * modes, setting the touch mode back to 0. Touch modes other than 0, 1, 3, 4, 6 and 7 neither move
 * the layout nor end the animation, though the fade is still reported.
 */
package unnamed;

import com.telrara.screenlocker.ui.SlideView;

/**
 * 滑动效果动画类
 *
 */
public class SlideScrollAnimator implements FrameScrollListener 
{
    final SlideView slideView;

    public SlideScrollAnimator(SlideView view)
    {
        slideView = view;
    }

    @Override
    public void updateScroll()
    {
        if (SlideView.getCurrentScroller(slideView) != null)
        {
            // A true result is treated as still scrolling; false runs the finishing branch below.
            if (SlideView.getCurrentScroller(slideView).computeScrollOffset())
            {
                // 滚动中：按触摸模式移动滑动层并更新渐变系数
                switch (SlideView.getTouchMode(slideView))
                {
                case 0:

                    // Mode 0 moves only while the animating flag is set; the other modes here move
                    // without that check.
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.getSlideLayout(slideView).scrollTo(
                                SlideView.getCurrentScroller(slideView).getCurrX(),
                                SlideView.getCurrentScroller(slideView).getCurrY());
                        // A locked slide fades with vertical scroll over screen height, otherwise
                        // with horizontal scroll over width; for example, scrollX -270 on a
                        // 1080-wide screen gives 0.25.
                        if (SlideView.isSlideLocked(slideView))
                        {
                            SlideView.setCoverFade(
                                    slideView,
                                    (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollY())
                                            / SlideView.getScreenHeight(slideView));
                        }
                        else
                        {
                            SlideView.setCoverFade(
                                    slideView,
                                    (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollX())
                                            / SlideView.getScreenWidth(slideView));
                        }
                    }

                    break;

                // Modes 1 and 3 fade horizontally, as |scrollX| divided by screen width.
                case 1:

                    SlideView.getSlideLayout(slideView).scrollTo(
                            SlideView.getCurrentScroller(slideView).getCurrX(),
                            SlideView.getCurrentScroller(slideView).getCurrY());
                    SlideView.setCoverFade(
                            slideView,
                            (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollX())
                                    / SlideView.getScreenWidth(slideView));

                    break;

                case 3:
                    SlideView.getSlideLayout(slideView).scrollTo(
                            SlideView.getCurrentScroller(slideView).getCurrX(),
                            SlideView.getCurrentScroller(slideView).getCurrY());
                    SlideView.setCoverFade(
                            slideView,
                            (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollX())
                                    / SlideView.getScreenWidth(slideView));
                    break;

                // Modes 4, 6 and 7 fade vertically, as |scrollY| divided by screen height; for
                // example, scrollY 480 on a 1920-high screen gives 0.25.
                case 4:
                    SlideView.getSlideLayout(slideView).scrollTo(
                            SlideView.getCurrentScroller(slideView).getCurrX(),
                            SlideView.getCurrentScroller(slideView).getCurrY());
                    SlideView.setCoverFade(
                            slideView,
                            (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollY())
                                    / SlideView.getScreenHeight(slideView));
                    break;

                case 6:
                case 7:
                    SlideView.getSlideLayout(slideView).scrollTo(
                            SlideView.getCurrentScroller(slideView).getCurrX(),
                            SlideView.getCurrentScroller(slideView).getCurrY());
                    SlideView.setCoverFade(
                            slideView,
                            (float) Math.abs(SlideView.getSlideLayout(slideView).getScrollY())
                                    / SlideView.getScreenHeight(slideView));
                    break;
                }
                // Runs on every running frame, including modes with no case above, and reports
                // whatever fade value is current.
                SlideView.invokeCoverFadeChanged(slideView, SlideView.getCoverFade(slideView));
                SlideView.getSlideLayout(slideView).invalidate();
            }
            else
            {
                // 滚动结束：按触摸模式结束动画
                switch (SlideView.getTouchMode(slideView))
                {
                // Mode 0 keeps its touch mode and turns cover fading back on once the animation
                // ends.
                case 0:
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setCoverFadeEnabled(slideView, true);
                    }
                    break;

                case 1:

                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setTouchMode(slideView, 0);
                    }
                    // Checked apart from the animating flag, so a pending success is delivered
                    // even if that flag was already cleared; the flag is reset after the callback,
                    // so it fires once.
                    if (SlideView.isSlideSucceeded(slideView))
                    {
                        SlideView.invokeSlideSucceed(slideView);
                        SlideView.setSlideSucceeded(slideView, false);
                    }
                    break;

                // Ends like mode 0 by turning cover fading back on, then also returns to mode 0.
                case 3:
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setCoverFadeEnabled(slideView, true);
                        SlideView.setTouchMode(slideView, 0);
                    }
                    break;

                case 4:
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setTouchMode(slideView, 0);
                    }
                    break;

                // The touch mode is already 0 when invokeBounceBackAnim runs.
                case 6:
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setTouchMode(slideView, 0);
                        SlideView.invokeBounceBackAnim(slideView);
                    }
                    break;
                // Moves like mode 6 but ends without the bounce-back call.
                case 7:
                    if (SlideView.isAnimating(slideView))
                    {
                        SlideView.setAnimating(slideView, false);
                        SlideView.setTouchMode(slideView, 0);
                    }
                    break;
                }
            }
        }
    }
}
