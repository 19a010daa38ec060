/*
 * Shows one digit cell that holds 0 to 9 or nothing, stored as -1. When text is visible, the digit
 * is written as text on the digit_display background. Otherwise no text is shown, and a filled
 * cell is marked by running the cross-fade of the cell_light background, if it is a
 * TransitionDrawable. setValue and clearValue update the display for the current mode.
 * setTextVisible only stores the mode, so updateDisplay must be called for the change to appear.
 */
package com.telrara.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DigitCellView extends TextView {
    private int mValue;
    private Drawable backgroundDrawable;
    private boolean transitioning;
    private boolean textVisible;

    @SuppressWarnings("unused")
    public DigitCellView(Context context) {
        super(context);
        backgroundDrawable = null;
        transitioning = false;
        mValue = -1;
        textVisible = false;

        initView();
    }

    @SuppressWarnings("unused")
    public DigitCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundDrawable = null;
        transitioning = false;
        mValue = -1;
        textVisible = false;
        initView();
    }

    @SuppressWarnings("unused")
    public DigitCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundDrawable = null;
        transitioning = false;
        mValue = -1;
        textVisible = false;
        initView();
    }

    /**
     * Re-reads the background every time it runs, so after setBackgroundResource the cached
     * drawable refers to the new resource and not the old one.
     */
    private void initView() {
        backgroundDrawable = getBackground();
        setTextColor(getResources().getColor(R.color.white));
    }

    public void setTextVisible(boolean visible) {
        textVisible = visible;
    }

    /**
     * Swaps the background for the current mode and re-caches it, then restores the text or
     * transition state from mValue. In hidden mode a held value makes startTransition(0) jump
     * straight to the second layer with no animation.
     */
    public void updateDisplay() {
        if (textVisible) {
            this.setBackgroundResource(R.drawable.digit_display);
            initView();
            if (hasValue()) {
                this.setText(mValue + "");
            } else {
                this.setText(null);
            }
        } else {
            this.setBackgroundResource(R.drawable.digit_widget_cell_light);
            initView();
            if (backgroundDrawable != null && backgroundDrawable instanceof TransitionDrawable) {
                if (hasValue()) {
                    TransitionDrawable transition = (TransitionDrawable) backgroundDrawable;

                    if (!transition.isCrossFadeEnabled())
                        transition.setCrossFadeEnabled(true);

                    transition.startTransition(0);
                    transitioning = true;
                }
                this.setText(null);
            } else {
                invalidate();
                return;
            }
        }

        invalidate();
    }

    /**
     * Does nothing when the cell is already empty. In hidden mode the fade back to the first layer
     * takes 250 ms, and it runs only if a forward transition was started, as tracked by
     * transitioning.
     */
    public void clearValue() {
        if (mValue != -1) {
            mValue = -1;
            if (textVisible) {
                this.setText(null);
            } else {
                if (backgroundDrawable != null && backgroundDrawable instanceof TransitionDrawable && transitioning) {
                    TransitionDrawable transition = (TransitionDrawable) backgroundDrawable;
                    transition.reverseTransition(250);
                    transitioning = false;
                } else {
                    invalidate();
                }
            }
        }
    }

    /**
     * An empty cell yields an empty string, not "-1".
     */
    public String getStringValue() {
        return (mValue == -1) ? "" : String.valueOf(mValue);
    }

    public int getValue() {
        return mValue;
    }

    public boolean hasValue() {
        return mValue > -1;
    }

    /**
     * Values outside 0 to 9 are ignored, and so is setting the value already held, which avoids
     * restarting the transition.
     */
    public void setValue(int value) {
        if (value < 0 || value > 9)
            return;

        if (mValue != value) {
            mValue = value;
            if (textVisible) {
                this.setText(mValue + "");
            } else {
                if (backgroundDrawable != null && backgroundDrawable instanceof TransitionDrawable) {
                    TransitionDrawable transition = (TransitionDrawable) backgroundDrawable;

                    if (!transition.isCrossFadeEnabled())
                        transition.setCrossFadeEnabled(true);

                    transition.startTransition(0);
                    transitioning = true;
                } else {
                    invalidate();
                }
            }
        }
    }

}
