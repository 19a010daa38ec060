/*
 * Base for the DAO classes, holding the Context they pass to AppDbHelper.getInstance.
 */
package unnamed;

import android.content.Context;

public class ContextDao {
	public Context mContext;

	public ContextDao(Context aContext) {
		mContext = aContext;
	}
}
