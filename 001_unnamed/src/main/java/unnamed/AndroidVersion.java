/*
 * Reads the running device's API level and compares it against a required minimum.
 */
package unnamed;

public class AndroidVersion {
	public static int getSdkInt() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static boolean isSdkAtLeast(int version) {
		return getSdkInt() >= version;
	}
}
