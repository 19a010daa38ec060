/*
 * Receives the package name of a message the user chose to open.
 */
package unnamed;

public interface OnMessageOpenListener {
    public void openMessage(String packageName);
}
