package unnamed;

/**
 * Back and menu keys of the home activity, offered to the registered fragments in order.
 */
public interface KeyPressListener {
    /** @return true when the back key is consumed */
    boolean onBackPressed();

    /** @return true when the menu key is consumed */
    boolean onMenuPressed();
}
