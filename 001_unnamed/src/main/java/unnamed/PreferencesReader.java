/*
 * Reads single preference values through the MultiprocessPreferences content provider. Each getter
 * builds a uri from the key and a type name ("string", "long", "boolean" or "integer") and queries
 * the content resolver. MultiprocessPreferences.readValue then turns the cursor into a value or
 * the given default. createEditor returns a PreferencesEditor on the same context for writes.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.telrara.screenlocker.MultiprocessPreferences;

public class PreferencesReader {

	private Context context;

	public PreferencesReader(final Context context, final PreferencesToken token) {
		this(context);
	}

	private PreferencesReader(Context context) {
		this.context = context;
	}

	public PreferencesEditor createEditor() {
		return new PreferencesEditor(context);
	}

	public String getString(String key, String defaultV) {
		// Each call queries the provider anew; nothing is cached in this class.
		Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.buildUri(context, key, "string"), null, null, null, null);
		return MultiprocessPreferences.readValue(cursor, defaultV);
	}

	public long getLong(String key, long defaultV) {
		Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.buildUri(context, key, "long"), null, null, null, null);
		return MultiprocessPreferences.readValue(cursor, defaultV);
	}

	public boolean getBoolean(String key, boolean defaultV) {
		Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.buildUri(context, key, "boolean"), null, null, null, null);
		return MultiprocessPreferences.readValue(cursor, defaultV);
	}

	public int getInt(String key, int defaultV) {
		Cursor cursor = context.getContentResolver().query(MultiprocessPreferences.buildUri(context, key, "integer"), null, null, null, null);
		return MultiprocessPreferences.readValue(cursor, defaultV);
	}
}
