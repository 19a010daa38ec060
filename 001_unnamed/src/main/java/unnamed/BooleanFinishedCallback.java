/*
 * One-method contract whose implementers answer a yes-or-no finished query.
 */
package unnamed;

public interface BooleanFinishedCallback {
    public abstract boolean isFinished();
}
