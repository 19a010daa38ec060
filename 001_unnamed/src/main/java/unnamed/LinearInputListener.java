package unnamed;

/**
 * Told when a ResizeLinearLayout shrinks or grows by more than 100 px, taken as the soft keyboard
 * coming up or going away.
 */
public interface LinearInputListener {
	void onKeyboardShown();

	void onKeyboardHidden();
}
