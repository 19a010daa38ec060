/*
 * Receives the map of app lists that LoadAppsTask builds.
 */
package unnamed;

import java.util.HashMap;

public interface OnAppsLoadedListener {
    public void onAppsLoaded(HashMap<String, Object> result);
}
