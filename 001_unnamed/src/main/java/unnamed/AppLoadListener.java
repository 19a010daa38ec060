/*
 * Callback that receives the map of app lists an AppLoadTask builds.
 */
package unnamed;

import java.util.HashMap;

public  interface AppLoadListener {
         void onAppsLoaded(HashMap<String, Object> map);
}
