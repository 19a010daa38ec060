package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A titled message dialog that shows itself when built. Buttons: negative (first, cancel) on the
 * left, neutral (the single button) in the middle, positive (second, confirm) on the right; each
 * runs the listener it was given.
 */
public class SettingsDialog extends Dialog {

	private final ImageView iconView;
	private final TextView titleView;
	private final TextView messageView;
	private final FrameLayout customLayout;
	private final Button negativeButton;
	private final Button neutralButton;
	private final Button positiveButton;

	public SettingsDialog(Context context, String title, String message) {
		super(context);
		// Has to come before setContentView; titleView stands in for the window's own title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_settings_dialog);
		iconView = (ImageView) findViewById(R.id.base_dialog_icon);
		titleView = (TextView) findViewById(R.id.base_dialog_title);
		messageView = (TextView) findViewById(R.id.base_dialog_message);
		customLayout = (FrameLayout) findViewById(R.id.base_dialog_custom);
		negativeButton = (Button) findViewById(R.id.base_dialog_button_negative);
		neutralButton = (Button) findViewById(R.id.base_dialog_button_neutral);
		positiveButton = (Button) findViewById(R.id.base_dialog_button_positive);
		// These go through the overrides below, so a null title or message hides its view.
		setTitle(title);
		setMessage(message);
		// The dialog is already on screen when the constructor returns, so buttons, icon and
		// custom view set afterwards change a visible dialog.
		show();
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		// Only null hides the view.
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
		messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
		iconView.setVisibility(View.VISIBLE);
	}

	public void setCustomView(View view) {
		// Holds one custom view at a time: a second call replaces the first.
		customLayout.removeAllViews();
		customLayout.addView(view);
		customLayout.setVisibility(View.VISIBLE);
	}

	private static void setupButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		// Clicking does not close the dialog; the listener has to call dismiss if it should.
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setupButton(negativeButton, text, listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setupButton(positiveButton, text, listener);
	}

	public void setNeutralButton(String text, View.OnClickListener listener) {
		setupButton(neutralButton, text, listener);
	}

	public void setButton(String text, View.OnClickListener listener) {
		setNeutralButton(text, listener);
	}

	/**
	 * First, Cancel and Negative set the same button, so whichever is called last wins; Second,
	 * Confirm and Positive likewise.
	 */
	public void setFirstButton(String text, View.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setSecondButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener);
	}

	public void setCancelButton(String text, View.OnClickListener listener) {
		setNegativeButton(text, listener);
	}

	public void setConfirmButton(String text, View.OnClickListener listener) {
		setPositiveButton(text, listener);
	}
}
