/*
 * Screen for setting a safety question and answer, pre-filled from values read through AppPrefs
 * and saved back through it. Public static accessors hand private fields and methods to the
 * separate listener and adapter classes wired up in onCreate. The question list popup is built on
 * demand in buildQuestionPopup, which also loads the questions array, so getQuestions returns null
 * until the popup has been shown once. The lock-type checkbox appears only when the launching
 * intent's action is "pattern".
 */
package com.telrara.screenlocker;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.BaseActivity;
import unnamed.AppPrefs;
import unnamed.SafeQuestionToggleListener;
import unnamed.QuestionItemClickListener;
import unnamed.SafeQuestionClickListener;
import unnamed.QuestionAdapter;
import unnamed.DisplayUtil;
import unnamed.AppInfoUtils;

public class SafeQuestionActivity extends BaseActivity {
  private TextView tipText;
  private Button confirmButton;
  private Button nextButton;
  private EditText questionInput;
  private EditText answerInput;
  private ImageView dropdownArrow;
  private CheckBox checkBox;
  /**
   * Pixel height of the question popup, computed once in onCreate from a fixed 144 dp.
   */
  private int popupHeight;
  private PopupWindow popupWindow;
  /**
   * Stays null until buildQuestionPopup loads the string array.
   */
  private String[] questions;

  // Accessors used by the listener and adapter classes
  public static EditText getQuestionInput(SafeQuestionActivity activity) {
    return activity.questionInput;
  }

  public static PopupWindow getPopupWindow(SafeQuestionActivity activity) {
    return activity.popupWindow;
  }

  public static void showQuestionPopup(SafeQuestionActivity activity) {
    activity.buildQuestionPopup();
  }

  public static String[] getQuestions(SafeQuestionActivity activity) {
    return activity.questions;
  }

  public static EditText getAnswerInput(SafeQuestionActivity activity) {
    return activity.answerInput;
  }

  /**
   * Stores whatever text the two inputs currently hold, including empty strings, with no checks
   * here.
   */
  public static void requestSave(SafeQuestionActivity activity) {
    activity.saveQuestionAndAnswer();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.safe_question_common);
    if (AppInfoUtils.isMeizuFlyme(this)) {
      AppInfoUtils.hideActionBar(this);
    }
    tipText = (TextView) findViewById(R.id.activity_qea_top_tip);
    // The "set question" prompt is shown only when both stored values are empty; if either one
    // exists the other tip text is used.
    if (TextUtils.isEmpty(AppPrefs.getSafeQuestion(this)) && TextUtils.isEmpty(
        AppPrefs.getSafeAnswer(this))) {
      tipText.setText(getString(R.string.set_safe_question));
    } else {
      tipText.setText(getString(R.string.setting_has_password_or_pattern));
    }

    dropdownArrow = (ImageView) findViewById(R.id.activity_question_dropdown_arrow);
    answerInput = (EditText) findViewById(R.id.activity_answer_input);
    questionInput = (EditText) findViewById(R.id.activity_question_input);
    confirmButton = (Button) findViewById(R.id.activity_confirm_btn);
    nextButton = (Button) findViewById(R.id.activity_next_btn);
    checkBox = (CheckBox) findViewById(R.id.activity_qea_radio_btn_check);
    // Hidden by default; the null checks below keep a missing intent or action from throwing
    // before the "pattern" comparison.
    checkBox.setVisibility(View.GONE);
    Intent intent = getIntent();
    if (intent != null && intent.getAction() != null && intent.getAction()
        .equals("pattern")) {
      checkBox.setVisibility(View.VISIBLE);
      setupPatternCheckBox();
    }

    loadQuestionAndAnswer();
    dropdownArrow.setOnClickListener(new SafeQuestionClickListener(this, null));
    confirmButton.setOnClickListener(new SafeQuestionClickListener(this, null));
    nextButton.setOnClickListener(new SafeQuestionClickListener(this, null));
    // Converts 144 dp to pixels, e.g. density 2.0 gives 288 px and density 3.0 gives 432 px.
    popupHeight = (int) (144.0F * DisplayUtil.getDensity(this));
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Every call reloads the array and creates a new PopupWindow, replacing the field reference that
   * the accessors return.
   */
  private void buildQuestionPopup() {

    questions = getResources().getStringArray(
        R.array.privacy_questions);
    // getWidth is 0 until the input has been measured, so the popup matches the input width only
    // once the screen is laid out.
    int popupWidth = questionInput.getWidth();

    ListView listView = new ListView(this);
    listView.setBackgroundResource(R.drawable.panel_top_right_bg);
    listView.setVerticalScrollBarEnabled(false);

    listView.setOnItemClickListener(new QuestionItemClickListener(this, null));
    listView.setAdapter(new QuestionAdapter(this, this));

    // Width minus 4 together with the x offset of 2 leaves a 2 px inset on each side under the
    // input, and the y offset of -5 overlaps it slightly.
    popupWindow =
        new PopupWindow(listView, popupWidth - 4, popupHeight);
    popupWindow.setOutsideTouchable(true);
    // A non-null background, together with outside-touchable and focusable, lets touches outside
    // the popup and the back key dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setFocusable(true);
    popupWindow.showAsDropDown(questionInput, 2, -5);
  }

  private void setupPatternCheckBox() {
    boolean isPassword = AppPrefs.isPasswordLock(this);
    // Checked means the current lock is not a password lock.
    checkBox.setChecked(!isPassword);
    checkBox.setOnCheckedChangeListener(new SafeQuestionToggleListener(this));
  }

  private void loadQuestionAndAnswer() {
    String question = AppPrefs.getSafeQuestion(this);
    String answer = AppPrefs.getSafeAnswer(this);
    LogUtil.logInfoMessage(this, "setQuestionAndPassword",
        "question = " + question);
    // The question is shown only when both values exist, while the answer is filled in regardless.
    if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
      questionInput.setText("");
    } else {
      questionInput.setText(question);
    }
    answerInput.setText(answer);
  }

  private void saveQuestionAndAnswer() {
    String question = questionInput.getText().toString();
    String answer = answerInput.getText().toString();
    LogUtil.logInfoMessage(this, "saveQuestionAndAnswer",
        "question = " + question);
    AppPrefs.setSafeQuestion(this, question);
    AppPrefs.setSafeAnswer(this, answer);
  }
}
