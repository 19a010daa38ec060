package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telrara.dialog.TelraraProgressbar;

/**
 * Progress dialog in three forms: the spinner (prepare/showLoading, one optional button), the
 * download (requestNoTitle, setupProgress, showDialog; a bar with bytes done and total and a stop
 * button) and the delete (initLayout, setWhiteBackground, showDimmed; a bar with
 * "current/total").
 */
public class LoadingDialog extends Dialog {

	/**
	 * Both are fixed at construction; setupProgress shows the message as the title when title is
	 * null.
	 */
	private final String title;
	private final String message;

	private TextView titleView;
	private TextView messageView;
	private Button button;
	private TelraraProgressbar progressBar;
	private TextView progressLabel;
	private TextView maxLabel;

	/**
	 * These hold values set before a layout exists; setupProgress applies them to the bar it
	 * finds.
	 */
	private boolean indeterminate;
	private int max = 100;
	private int progress;
	private int total;
	private boolean contentSet;

	public LoadingDialog(Context context, String title, String message) {
		super(context);
		this.title = title;
		this.message = message;
	}

	// spinner form

	public void prepare() {
		// Must come before setContentView, which is why prepare asks for no title first.
		requestNoTitle();
		setContentView(R.layout.base_loading_dialog);
		contentSet = true;
		titleView = (TextView) findViewById(R.id.base_loading_title);
		messageView = (TextView) findViewById(R.id.base_loading_message);
		button = (Button) findViewById(R.id.base_loading_button);
		setTitle(title);
		setMessage(message);
	}

	/**
	 * Each call sets the content view again; the no-title request is then skipped.
	 */
	public void showLoading() {
		prepare();
		show();
	}

	public void setMessage(CharSequence text) {
		if (messageView != null) {
			messageView.setText(text);
			// Only null hides the view; an empty text keeps it visible.
			messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
		}
	}

	public void setButton(String text, View.OnClickListener listener) {
		if (button != null) {
			button.setText(text);
			button.setOnClickListener(listener);
			button.setVisibility(View.VISIBLE);
		}
	}

	// download form

	public void requestNoTitle() {
		// Android rejects requestWindowFeature once content has been added, so it is asked only
		// before the first setContentView.
		if (!contentSet) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public void setupProgress() {
		setContentView(R.layout.base_progress_dialog);
		contentSet = true;
		titleView = (TextView) findViewById(R.id.base_progress_title);
		progressBar = (TelraraProgressbar) findViewById(R.id.base_progress_bar);
		progressLabel = (TextView) findViewById(R.id.base_progress_label);
		maxLabel = (TextView) findViewById(R.id.base_progress_max_label);
		button = (Button) findViewById(R.id.base_progress_button);
		// Replays setIndeterminate, setMax and setProgress calls made before this layout existed.
		progressBar.setIndeterminate(indeterminate);
		progressBar.setMax(max);
		progressBar.setProgress(progress);
		// Falls back to the message when there is no title.
		setTitle(title != null ? title : message);
	}

	public void showDialog() {
		show();
	}

	public void setStopButton(String text, View.OnClickListener listener) {
		setButton(text, listener);
	}

	public void setMaxLabel(long maxBytes) {
		if (maxLabel != null) {
			maxLabel.setText(formatSize(maxBytes));
		}
	}

	public void setProgressLabel(int doneBytes) {
		if (progressLabel != null) {
			progressLabel.setText(formatSize(doneBytes));
		}
	}

	private static String formatSize(long bytes) {
		// 1,572,864 bytes gives "1.50MB" and 512 gives "0.50KB". String.format uses the default
		// locale, so the separator may be a comma.
		if (bytes >= 1024 * 1024) {
			return String.format("%.2fMB", bytes / (1024.0 * 1024.0));
		}
		return String.format("%.2fKB", bytes / 1024.0);
	}

	// delete form

	public void initLayout() {
		// The no-title request must precede setupProgress, which sets the content view.
		requestNoTitle();
		setupProgress();
	}

	public void setWhiteBackground() {
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
	}

	public void showDimmed() {
		if (getWindow() != null) {
			// The flag is added before show so the dim is there from the first frame.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		show();
	}

	/**
	 * Call before setCurrent; until then total is 0 and the label reads "3/0". The max label is
	 * blanked because this form shows only "current/total".
	 */
	public void setTotal(int total) {
		this.total = total;
		if (maxLabel != null) {
			maxLabel.setText("");
		}
	}

	public void setCurrent(int current) {
		if (progressLabel != null) {
			progressLabel.setText(current + "/" + total);
		}
	}

	// shared

	@Override
	public void setTitle(CharSequence text) {
		if (titleView != null) {
			titleView.setText(text);
			titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
		}
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		}
	}

	public void setMax(int max) {
		this.max = max;
		if (progressBar != null) {
			// Only a positive max leaves indeterminate mode; 0 or less keeps the bar's current
			// mode. The stored indeterminate flag is not changed here.
			if (max > 0) {
				progressBar.setIndeterminate(false);
			}
			progressBar.setMax(max);
			if (max > 0) {
				progressBar.refreshText();
			}
		}
	}

	public void setProgress(int progress) {
		this.progress = progress;
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}
}
