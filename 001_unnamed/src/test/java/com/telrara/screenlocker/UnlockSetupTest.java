package com.telrara.screenlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrara.custom.DigitCellView;
import com.telrara.screenlocker.ui.LockNumViewLinearLayout;
import com.telrara.screenlocker.ui.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/** Jobs 3, 4 and 5 (unlock mode, verify, safe question) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UnlockSetupTest {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static IntentForResult clickForResult(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/**
	 * The action picks the screen's mode, such as entering a new secret or checking the stored
	 * one.
	 */
	private static <T extends Activity> T start(Class<T> type, String action) {
		return Robolectric.buildActivity(type, new Intent(app(), type).setAction(action)).setup().get();
	}

	private static void type(Activity activity, String digits) {
		LockNumViewLinearLayout keys = (LockNumViewLinearLayout) activity.findViewById(R.id.lock_num_view);
		for (char c : digits.toCharArray()) {
			// Keys go straight to the keypad handler, one character at a time.
			keys.onKey(c, null);
		}
	}

	private static void draw(Activity activity, String pattern) throws InterruptedException {
		PatternDrawing.draw((LockPatternView) activity.findViewById(R.id.pv_pattern), pattern);
	}

	/** Slide stores type 0; a pattern drawn twice stores type 1; four digits twice store type 2. */
	@Test
	public void unlockModesStoreTypeAndSecret() throws Exception {
		AslUnlockModeActivity modes = Robolectric.buildActivity(AslUnlockModeActivity.class).setup().get();
		// 101 asks the pattern screen for a new pattern.
		IntentForResult newPattern = clickForResult(modes, R.id.locker_mode_second_layout);
		assertEquals(101, newPattern.requestCode);
		AslLockPatternSettings pattern = Robolectric.buildActivity(AslLockPatternSettings.class, newPattern.intent).setup().get();
		draw(pattern, "0125");
		assertEquals(app().getString(R.string.draw_pattern_again), text(pattern, R.id.lock_pattern_title));
		draw(pattern, "0125");
		// Lock types: 0 slide, 1 pattern, 2 digits.
		assertEquals(1, AppPrefs.getLockType(app()));
		assertEquals("0125", AppPrefs.getPattern(app()));
		// 201 is the result for a newly stored secret; the mode screen finishes when it receives
		// it.
		assertEquals(201, shadowOf(pattern).getResultCode());
		// A new pattern is followed by the safe-question screen.
		assertEquals(SafeQuestionActivity.class.getName(), shadowOf(pattern).getNextStartedActivity().getComponent().getClassName());
		shadowOf(modes).receiveResult(newPattern.intent, 201, null);
		assertTrue(modes.isFinishing());

		modes = Robolectric.buildActivity(AslUnlockModeActivity.class).setup().get();
		// Once a secret is stored, the status row reads settings.
		assertEquals(app().getString(R.string.settings), text(modes, R.id.tv_password_status));
		IntentForResult newDigit = clickForResult(modes, R.id.locker_mode_third_layout);
		assertEquals(102, newDigit.requestCode);
		AslLockDigitSettings digits = Robolectric.buildActivity(AslLockDigitSettings.class, newDigit.intent).setup().get();
		type(digits, "1357");
		assertEquals(app().getString(R.string.input_digit_again), text(digits, R.id.lock_digit_title));
		type(digits, "1357");
		assertEquals(2, AppPrefs.getLockType(app()));
		assertEquals("1357", AppPrefs.getDigitPassword(app()));
		assertEquals(201, shadowOf(digits).getResultCode());

		modes = Robolectric.buildActivity(AslUnlockModeActivity.class).setup().get();
		// Slide needs no secret: it stores type 0 at once, shows a toast and finishes.
		modes.findViewById(R.id.locker_mode_first_layout).performClick();
		assertEquals(0, AppPrefs.getLockType(app()));
		assertEquals(app().getString(R.string.set_succeed), ShadowToast.getTextOfLatestToast());
		assertTrue(modes.isFinishing());
	}

	/** A wrong pattern shows wrong_pattern and stays; the right one returns RESULT_OK and the mode screen opens. */
	@Test
	public void verifyPatternBeforeChangingTheMode() throws Exception {
		AppPrefs.setLockType(app(), 1);
		AppPrefs.setPattern(app(), "2468");
		AslSettingActivity settings = Robolectric.buildActivity(AslSettingActivity.class).setup().get();
		IntentForResult check = clickForResult(settings, R.id.unlock_mode_layout);
		// The check uses the same request code, 101, as setting a new pattern.
		assertEquals(101, check.requestCode);
		AslLockPatternSettings verify = Robolectric.buildActivity(AslLockPatternSettings.class, check.intent).setup().get();
		// A three-dot prefix of the stored pattern counts as wrong.
		draw(verify, "246");
		assertEquals(app().getString(R.string.wrong_pattern), text(verify, R.id.lock_pattern_title));
		assertFalse(verify.isFinishing());
		draw(verify, "2468");
		assertTrue(verify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		shadowOf(settings).receiveResult(check.intent, Activity.RESULT_OK, null);
		assertEquals(AslUnlockModeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/** Rule: two different drawings give different_password and store nothing. */
	@Test
	public void patternMismatchStoresNothing() throws Exception {
		AslLockPatternSettings pattern = start(AslLockPatternSettings.class, "com.telrara.screenlocker.action.NEW_PATTERN");
		draw(pattern, "0124");
		draw(pattern, "0148");
		assertEquals(app().getString(R.string.different_password), text(pattern, R.id.lock_pattern_title));
		// Nothing is stored: the type stays 0 and the pattern stays empty.
		assertEquals(0, AppPrefs.getLockType(app()));
		assertEquals("", AppPrefs.getPattern(app()));
		assertFalse(pattern.isFinishing());
		// No safe-question screen follows a failed setup.
		assertNull(shadowOf(pattern).getNextStartedActivity());
	}

	/** Rule: wrong digits on a check show wrong_digit, clear the cells and stay; differing new digits store nothing. */
	@Test
	public void wrongDigitsAreRefused() {
		AppPrefs.setDigitPassword(app(), "4321");
		AslLockDigitSettings digits = start(AslLockDigitSettings.class, "com.telrara.screenlocker.action.CHECK_DIGIT");
		// One differing digit is refused, and the cells are cleared for a retry.
		type(digits, "4322");
		assertEquals(app().getString(R.string.wrong_digit), text(digits, R.id.lock_digit_title));
		assertFalse(((DigitCellView) digits.findViewById(R.id.lock_digital_cell1)).hasValue());
		assertFalse(digits.isFinishing());

		digits = start(AslLockDigitSettings.class, "com.telrara.screenlocker.action.NEW_DIGIT");
		type(digits, "1111");
		type(digits, "1112");
		assertEquals(app().getString(R.string.different_password), text(digits, R.id.lock_digit_title));
		// A mismatched confirmation keeps the digits stored before.
		assertEquals("4321", AppPrefs.getDigitPassword(app()));
		assertFalse(digits.isFinishing());
	}

	/** Rule: with digits set, the lock stays on when the check is left without the right digits. */
	@Test
	public void lockOffRefusedWithoutTheDigits() {
		AppPrefs.setLockType(app(), 2);
		AppPrefs.setDigitPassword(app(), "4321");
		AslSettingActivity settings = Robolectric.buildActivity(AslSettingActivity.class).setup().get();
		IntentForResult check = clickForResult(settings, R.id.lock_switch_layout);
		assertEquals(103, check.requestCode);
		assertEquals("com.telrara.screenlocker.action.CHECK_DIGIT", check.intent.getAction());
		AslLockDigitSettings digits = Robolectric.buildActivity(AslLockDigitSettings.class, check.intent).setup().get();
		type(digits, "1234");
		// Wrong digits keep the check open; RESULT_CANCELED stands for leaving it.
		assertFalse(digits.isFinishing());
		shadowOf(settings).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
		assertTrue(AppPrefs.isLockEnabled(app()));
		assertEquals(app().getString(R.string.open), text(settings, R.id.lock_switch_text));
	}

	/** A question picked from the list and an answer are saved; the checkbox shows for "pattern". */
	@Test
	public void safeQuestionPicksAndSaves() {
		SafeQuestionActivity plain = Robolectric.buildActivity(SafeQuestionActivity.class).setup().get();
		// With no action the checkbox is hidden, and next just finishes.
		assertEquals(View.GONE, plain.findViewById(R.id.activity_qea_radio_btn_check).getVisibility());
		plain.findViewById(R.id.activity_next_btn).performClick();
		assertTrue(plain.isFinishing());

		// The "pattern" action shows the checkbox, checked by default; unchecking it turns the
		// safe question off at once.
		SafeQuestionActivity activity = start(SafeQuestionActivity.class, "pattern");
		CheckBox offer = (CheckBox) activity.findViewById(R.id.activity_qea_radio_btn_check);
		assertTrue(offer.isShown() && offer.isChecked());
		offer.performClick();
		assertFalse(AppPrefs.isSafeQuestionEnabled(app()));

		activity.findViewById(R.id.activity_question_dropdown_arrow).performClick();
		PopupWindow popup = SafeQuestionActivity.getPopupWindow(activity);
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView()).performItemClick(null, 2, 2);
		assertFalse(popup.isShowing());
		String question = app().getResources().getStringArray(R.array.privacy_questions)[2];
		assertEquals(question, text(activity, R.id.activity_question_input));
		((EditText) activity.findViewById(R.id.activity_answer_input)).setText("Rome");
		activity.findViewById(R.id.activity_confirm_btn).performClick();
		assertEquals(question, AppPrefs.getSafeQuestion(app()));
		assertEquals("Rome", AppPrefs.getSafeAnswer(app()));
		assertTrue(activity.isFinishing());
	}

	/** Rule: an empty answer is refused with a toast; nothing is saved and the screen stays. */
	@Test
	public void emptyAnswerIsRefused() {
		SafeQuestionActivity activity = Robolectric.buildActivity(SafeQuestionActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.activity_question_input)).setText("Your home town?");
		activity.findViewById(R.id.activity_confirm_btn).performClick();
		// The toast text is compared literally, so any change in wording breaks this check.
		assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
		// The saved question stays empty, so nothing was saved.
		assertEquals("", AppPrefs.getSafeQuestion(app()));
		assertFalse(activity.isFinishing());
	}
}
