/*
 * Receives the two actions a message row offers: dismiss and open.
 */
package unnamed;

public interface MessageActionListener {
    public void onDismiss();

    public void onOpen();
}
