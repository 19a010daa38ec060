/*
 * Holds one parsed content URI for the telephony preferred-APN table.
 */
package unnamed;

import android.net.Uri;

public class PreferredApnUri {
    public static final Uri preferredApnUri = Uri.parse("content://telephony/carriers/preferapn");
}
