/*
 * Contract for writing state into a Bundle and reading it back from one.
 */
package unnamed;

import android.os.Bundle;

public interface BundleStateCallback {
    public abstract void saveState(Bundle bundle);

    public abstract void restoreState(Bundle bundle);
}
