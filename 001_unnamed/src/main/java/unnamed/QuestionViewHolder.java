/*
 * Caches a row's TextView for QuestionAdapter, so reused rows skip the view lookup.
 */
package unnamed;

import android.widget.TextView;

class QuestionViewHolder {

	final QuestionAdapter adapter;

	QuestionViewHolder(QuestionAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView text;

}
