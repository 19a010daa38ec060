package unnamed;

/**
 * The permissions the Wi-Fi/cell/GPS collection needs to be declared in the manifest.
 */
final class PermissionChecker {
	/**
	 * Checked with contains against a list of permission names.
	 */
	static final String[] PERMISSIONS = {
			"android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION",
			"android.permission.ACCESS_WIFI_STATE",
			"android.permission.CHANGE_WIFI_STATE",
			"android.permission.READ_PHONE_STATE"};

	private PermissionChecker() {
	}

	/**
	 * A null array contains nothing.
	 */
	static boolean contains(String[] permissions, String permission) {
		if (permissions == null) {
			return false;
		}
		for (String item : permissions) {
			// Null entries are skipped, so a null permission never matches.
			if (item != null && item.equals(permission)) {
				return true;
			}
		}
		return false;
	}
}
