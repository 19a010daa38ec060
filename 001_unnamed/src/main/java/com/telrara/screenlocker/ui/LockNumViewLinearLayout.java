/*
 * Runs a four-digit PIN pad. Key presses from the KeyboardView fill the four DigitCellViews in
 * order, and filling the fourth passes the joined digits to the LockEventListener through
 * onTextEvent. The delete label clears the latest filled cell, and the cancel label calls onEvent.
 * Callers clear the cells at once or later through LockNumHandler, shake the content on a wrong
 * entry, and show or hide the title, the cancel label and the digits. Only the two-argument
 * constructor inflates the layout and binds the children, and every other method works on those
 * bindings.
 */
package com.telrara.screenlocker.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrara.custom.DigitCellView;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;

import unnamed.LockEventListener;
import unnamed.LockNumHandler;

public class LockNumViewLinearLayout extends LinearLayout
		implements OnKeyboardActionListener, OnClickListener {

	private ViewGroup contentLayout;
	private final Context context;

	private KeyboardView keyboardView;

	private TextView deleteTextView;
	private TextView titleTextView;

	private TextView cancelTextView;

	private LockEventListener inputListener;

	private DigitCellView digitCell1;
	private DigitCellView digitCell2;
	private DigitCellView digitCell3;
	private DigitCellView digitCell4;

	public LockNumViewLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		setOrientation(LinearLayout.VERTICAL);

		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls below can reach them.
		LayoutInflater.from(context).inflate(R.layout.lock_num,
				this, true);
		// The shake animation in playShakeAnimation runs on this container, not on the whole view.
		contentLayout = (ViewGroup)findViewById(R.id.lock_num_layout);

		// This must run after the inflation, because initViews looks up children that exist only
		// once the layout is inflated.
		initViews();
	}

	public LockNumViewLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	private void initViews() {
		digitCell1 = (DigitCellView)findViewById(R.id.lock_digital_cell1);
		digitCell2 = (DigitCellView)findViewById(R.id.lock_digital_cell2);
		digitCell3 = (DigitCellView)findViewById(R.id.lock_digital_cell3);
		digitCell4 = (DigitCellView)findViewById(R.id.lock_digital_cell4);

		keyboardView = (KeyboardView)findViewById(R.id.lock_num_keyboard);
		keyboardView.setKeyboard(new Keyboard(context, R.xml.keyboard_exp));
		keyboardView.setEnabled(true);
		// With previews off, pressing a key shows no popup of that key.
		keyboardView.setPreviewEnabled(false);
		// Key events arrive in onKey, which turns each code into a digit by subtracting 48, so a
		// key with code 55 gives 7.
		keyboardView.setOnKeyboardActionListener(this);

		deleteTextView = (TextView)findViewById(R.id.lock_num_delete_tv);
		deleteTextView.setOnClickListener(this);
		cancelTextView = (TextView)findViewById(R.id.cancel_tv);
		cancelTextView.setOnClickListener(this);

		titleTextView = (TextView)findViewById(R.id.unlock_title_tv);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	Handler mHandler = new LockNumHandler(this);

	/**
	 * A delay of 1 ms or less, including zero or a negative value, clears the cells at once on the
	 * caller's thread. A longer delay hands the work to mHandler.
	 */
	public void clearAfterDelay(long delayMillis) {
		if (delayMillis > 1) {
			// message 1001 makes the handler clear the cells later
			mHandler.sendEmptyMessageDelayed(1001, delayMillis);
		} else {
			clearCells();
			// postInvalidate may be called from any thread to ask for a redraw after the cells
			// change.
			postInvalidate();
		}
	}

	/**
	 * The lock screen's name for clearAfterDelay.
	 */
	public void resetDelayed(long delayMillis) {
		clearAfterDelay(delayMillis);
	}

	/**
	 * The lock screen's name for playShakeAnimation.
	 */
	public void showInputError() {
		playShakeAnimation();
	}

	/**
	 * This resets only the display and does not notify the listener.
	 */
	public void clearCells() {
		digitCell1.clearValue();
		digitCell2.clearValue();
		digitCell3.clearValue();
		digitCell4.clearValue();
	}

	public void setTitleVisible(boolean visible) {
		if (visible) {
			titleTextView.setVisibility(View.VISIBLE);
		} else {
			titleTextView.setVisibility(View.GONE);
		}
	}

	public void setCancelTvVisible(boolean visible) {
		if (visible) {
			cancelTextView.setVisibility(View.VISIBLE);
		} else {
			cancelTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * The same flag goes to all four cells, so the digits are either all shown or all hidden.
	 */
	public void setPwdVisible(boolean visible) {
		LogUtil.d(this, "setPwdVisible", "visible = " + visible);
		if (visible) {
			digitCell1.setTextVisible(true);
			digitCell2.setTextVisible(true);
			digitCell3.setTextVisible(true);
			digitCell4.setTextVisible(true);
		} else {
			digitCell1.setTextVisible(false);
			digitCell2.setTextVisible(false);
			digitCell3.setTextVisible(false);
			digitCell4.setTextVisible(false);
		}

		// Each cell's updateDisplay runs after the flag change, whichever branch was taken.
		digitCell1.updateDisplay();
		digitCell2.updateDisplay();
		digitCell3.updateDisplay();
		digitCell4.updateDisplay();
	}

	public void playShakeAnimation() {
		Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
		contentLayout.startAnimation(shakeAnimation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lock_num_delete_tv:
				deleteLastDigit();
				break;
			case R.id.cancel_tv:
				notifyCancel();
				break;
		}
	}

	/**
	 * onKey fills the cells from first to last, so scanning from the fourth cell backwards finds
	 * the latest digit. With all cells empty, nothing happens.
	 */
	private void deleteLastDigit() {
		if (digitCell4.hasValue()) {
			digitCell4.clearValue();
		} else if (digitCell3.hasValue()) {
			digitCell3.clearValue();
		} else if (digitCell2.hasValue()) {
			digitCell2.clearValue();
		} else if (digitCell1.hasValue()) {
			digitCell1.clearValue();
		}
	}

	/**
	 * Joins the cells' string values in cell order, so the first digit typed comes first.
	 */
	private String getInput() {
		return digitCell1.getStringValue()
				+ digitCell2.getStringValue()
				+ digitCell3.getStringValue()
				+ digitCell4.getStringValue();
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		LogUtil.d(this, "onKey", "primaryCode = " + primaryCode);
		// Each key fills the first empty cell. Once all four cells hold a value, further keys
		// change nothing until the cells are cleared.
		if (! digitCell1.hasValue()) {
			digitCell1.setValue(primaryCode - 48);
		} else if (! digitCell2.hasValue()) {
			digitCell2.setValue(primaryCode - 48);
		} else if (! digitCell3.hasValue()) {
			digitCell3.setValue(primaryCode - 48);
		} else if (! digitCell4.hasValue()) {
			digitCell4.setValue(primaryCode - 48);
			// Only the fourth digit triggers the callback. The cells stay filled afterwards, so
			// the caller must clear them (clearCells, clearAfterDelay or resetDelayed) before a
			// new PIN can be typed.
			notifyInput(getInput());
		}
	}

	@Override
	public void onPress(int primaryCode) {
		LogUtil.d(this, "onPress", "primaryCode = " + primaryCode);
	}

	@Override
	public void onRelease(int primaryCode) {
		LogUtil.info(this, "onRelease", "---> primaryCode = " + primaryCode);
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}

	/**
	 * If no listener is set, the completed PIN is dropped silently. The same holds for the cancel
	 * event below.
	 */
	private void notifyInput(String input) {
		if (inputListener != null) {
			inputListener.onTextEvent(input);
		}
	}
	private void notifyCancel() {
		if (inputListener != null) {
			inputListener.onEvent();
		}
	}

	/**
	 * Only one listener is held, and a later call replaces the earlier one.
	 */
	public void setOnInputListener(LockEventListener listener) {
		this.inputListener = listener;
	}

}
