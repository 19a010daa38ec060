/*
 * Called after a message is dismissed so the owner can update its count.
 */
package unnamed;

public interface OnCountChangeListener {
    public void onCountChange();
}
