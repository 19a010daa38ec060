package unnamed;

/**
 * Told when a ResizeFrameLayout shrinks or grows by more than 100 px, taken as the soft keyboard
 * coming up or going away.
 */
public interface FrameInputListener {
	void onKeyboardShown();

	void onKeyboardHidden();
}
