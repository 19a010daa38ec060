/*
 * Runs each frame of the tool layer's return animation for the given SlideView through
 * updateReturn. While the view's current scroller is still running and the tool-animating flag is
 * set, it scrolls the tool layout to the scroller position, then sets and reports the cover fade
 * from the vertical offset. When the scroller finishes, it clears the flag and snaps the layout to
 * one of two resting places. Fully raised, at minus the layout height, it also shows the controls
 * and resets the touch mode to 0; otherwise it returns to 0.
 */
package unnamed;

import com.telrara.screenlocker.ui.SlideView;

/**
 * 滑开返回动画类
 *
 */
public class SlideReturnAnimator implements RelativeScrollListener
{
    final SlideView slideView;

    public SlideReturnAnimator(SlideView view)
    {
        slideView = view;
    }

    @Override
    public void updateReturn()
    {
        if (SlideView.getCurrentScroller(slideView) != null)
        {
            if (SlideView.getCurrentScroller(slideView).computeScrollOffset())
            {
                if (SlideView.isToolAnimating(slideView))
                {
                    int currX = SlideView.getCurrentScroller(slideView)
                            .getCurrX();
                    int currY = SlideView.getCurrentScroller(slideView)
                            .getCurrY();
                    SlideView.getToolLayout(slideView).scrollTo(currX, currY);
                    // The fade falls linearly with distance: a height of 400 and currY of -100
                    // give (400-100)/400 = 0.75, and currY -400 gives 0.
                    SlideView.setCoverFade(
                            slideView,
                            (float) (SlideView.getToolLayoutHeight(slideView) - Math
                                    .abs(currY))
                                    / SlideView
                                            .getToolLayoutHeight(slideView));

                    SlideView.invokeCoverFadeChanged(slideView,
                            SlideView.getCoverFade(slideView));
                    SlideView.getToolLayout(slideView).invalidate();
                }

            }
            else
            {
                // Because the flag is cleared here, the finishing branch runs once per animation;
                // later frames skip it.
                if (SlideView.isToolAnimating(slideView))
                {
                    SlideView.setToolAnimating(slideView, false);
                    if (SlideView.getCurrentScroller(slideView).getCurrY() == -SlideView
                            .getToolLayoutHeight(slideView))
                    {
                        SlideView.invokeShowControls(slideView);
                        SlideView.setTouchMode(slideView, 0);
                        SlideView.getToolLayout(slideView).scrollTo(0,
                                -SlideView.getToolLayoutHeight(slideView));
                        SlideView.getToolLayout(slideView).invalidate();
                    }
                    else if (SlideView.getCurrentScroller(slideView).getCurrY() == 0)
                    {
                        SlideView.getToolLayout(slideView).scrollTo(0, 0);
                        SlideView.getToolLayout(slideView).invalidate();
                    }
                }
            }
        }

    }

}
