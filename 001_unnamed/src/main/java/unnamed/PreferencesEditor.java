/*
 * Collects key-value pairs in a ContentValues and writes them in one insert to the
 * MultiprocessPreferences content provider. Each put returns this for chaining, and commit does
 * exactly what apply does.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.telrara.screenlocker.MultiprocessPreferences;

public class PreferencesEditor {

	private ContentValues values = new ContentValues();

	Context context;

	PreferencesEditor(Context context) {
		this.context = context;
	}

	public void apply() {
		// The uri is built with the literal "key" and "type" arguments; all pairs travel in
		// values. values is never cleared, so a later apply sends the earlier pairs again.
		context.getContentResolver().insert(MultiprocessPreferences.buildUri(context, "key", "type"), values);
	}

	public void commit() {
		apply();
	}

	public PreferencesEditor putString(String key, String value) {
		values.put(key, value);
		return this;
	}
	
	public PreferencesEditor putLong(String key, long value) {
		values.put(key, value);
		return this;
	}

	public PreferencesEditor putBoolean(String key, boolean value) {
		values.put(key, value);
		return this;
	}

	public PreferencesEditor putInt(String key, int value) {
		values.put(key, value);
		return this;
	}

}
