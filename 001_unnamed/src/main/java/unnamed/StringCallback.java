/*
 * Callback that receives a PreferenceStore and a string result.
 */
package unnamed;

public interface StringCallback {
    void onResult(PreferenceStore preferenceStore, String result);
}
