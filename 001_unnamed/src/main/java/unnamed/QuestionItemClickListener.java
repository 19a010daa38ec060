/*
 * When a question is picked from the list, copies that question text into the activity's question
 * input and dismisses the popup window.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telrara.screenlocker.SafeQuestionActivity;

public class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    final SafeQuestionActivity activity;

    private QuestionItemClickListener( SafeQuestionActivity activity)
    {
        this.activity = activity;
    }

    // Access constructor; the second argument is not used.
    public QuestionItemClickListener( SafeQuestionActivity activity, SafeQuestionToggleListener unused)
    {
        this(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the same array QuestionAdapter displays, so the copied text matches the
        // tapped row.
        SafeQuestionActivity.getQuestionInput( activity).setText(SafeQuestionActivity.getQuestions( activity)[position]);
        SafeQuestionActivity.getPopupWindow( activity).dismiss();
    }

}
