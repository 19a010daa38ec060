/*
 * Dispatches clicks on the safe-question screen by view id. The dropdown arrow opens the question
 * popup, and next closes the activity. Confirm validates both inputs before saving and closing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.SafeQuestionActivity;

public class SafeQuestionClickListener implements View.OnClickListener {

	final SafeQuestionActivity activity;

	private SafeQuestionClickListener(SafeQuestionActivity activity) {
		this.activity = activity;
	}

	// Access constructor; the second argument is not used.
	public SafeQuestionClickListener(SafeQuestionActivity activity, SafeQuestionToggleListener unused) {
		this(activity);
	}

	@Override
	public void onClick(View v) {
		// A click from any other view id matches no case and does nothing.
		switch (v.getId()) {
		case R.id.activity_question_dropdown_arrow:
			SafeQuestionActivity.showQuestionPopup(activity);
			break;
		case R.id.activity_next_btn:
			activity.finish();
			break;
		case R.id.activity_confirm_btn:
			// The question is checked before the answer, so with both empty only the question
			// toast shows. Save and finish run only when both fields are non-empty.
			if (TextUtils.isEmpty(SafeQuestionActivity.getQuestionInput(activity).getText().toString())) {
				Toast.makeText(activity, "问题不能为空", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(SafeQuestionActivity.getAnswerInput(activity).getText().toString())) {
				Toast.makeText(activity, "答案不能为空", Toast.LENGTH_LONG).show();
			} else {
				SafeQuestionActivity.requestSave(activity);
				activity.finish();
			}
			break;
		}
	}
};
