/*
 * A ProgressBar that draws its progress as a white percentage centred over the bar. setProgress
 * and refreshText recompute the string, and onDraw measures it with the paint and centres it.
 */
package com.telrara.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * progress bar that draws its percentage as text
 */
public class TelraraProgressbar extends ProgressBar {

	private String text;
	private Paint mPaint;
	/**
	 * Reused by every onDraw to receive text bounds, so drawing allocates no new Rect.
	 */
	Rect rect = new Rect();

	public TelraraProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TelraraProgressbar(Context context) {
		super(context);
		initPaint();
	}

	public TelraraProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	@Override
	public synchronized void setProgress(int progress) {
		// The text is updated before super.setProgress, so the redraw that follows sees the new
		// value.
		setText(progress);
		super.setProgress(progress);

	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.mPaint.getTextBounds(this.text, 0, this.text.length(), this.rect);
		// Text bounds are relative to the baseline origin. For example, width 200 with bounds
		// centerX 18 gives x = 82. centerY is negative for text above the baseline, so the
		// baseline lands below the middle and the glyphs sit centred.
		int x = this.getWidth() / 2 - this.rect.centerX();
		int y = this.getHeight() / 2 - this.rect.centerY();
		canvas.drawText(this.text, x, y, this.mPaint);
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		// Paint text size is in pixels, not scaled by density.
		mPaint.setTextSize(20);
	}

	public void refreshText() {
		this.setText(this.getProgress());
	}

	private void setText(int progress) {
		// Uses integer math, e.g. progress 37 with max 200 gives 3700 / 200 = 18, shown as "18%".
		// A max of 0 throws ArithmeticException.
		this.text = String.valueOf(progress * 100 / this.getMax())+"%";
	}

}
