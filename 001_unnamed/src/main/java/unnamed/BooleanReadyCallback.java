/*
 * One-method contract whose implementers answer a yes-or-no ready query.
 */
package unnamed;

public interface BooleanReadyCallback {
    public abstract boolean isReady();
}
