/*
 * Feeds the question strings of a SafeQuestionActivity to a list view. It reads the array through
 * SafeQuestionActivity.getQuestions on each call, so the count and rows follow the activity's
 * current array. Each row is inflated from question_item once, then reused through a
 * QuestionViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrara.screenlocker.R;
import com.telrara.screenlocker.SafeQuestionActivity;

public class QuestionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final SafeQuestionActivity activity;

	public QuestionAdapter( SafeQuestionActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return SafeQuestionActivity.getQuestions( activity).length;
	}

	@Override
	public Object getItem(int position) {
		return SafeQuestionActivity.getQuestions( activity)[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder;
		// A row is inflated only when no recycled view is offered. The holder spares a
		// findViewById lookup on each later bind.
		if (convertView == null) {
			holder = new QuestionViewHolder(this);
			convertView = inflater.inflate(R.layout.question_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.spinnerTextView);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}

		// The text is set on every bind, because a recycled row still shows its previous question.
		holder.text.setText(SafeQuestionActivity.getQuestions( activity)[position]);
		return convertView;
	}

}
