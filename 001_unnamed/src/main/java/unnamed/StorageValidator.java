package unnamed;

/**
 * Whether the external storage that holds the app's files can be used.
 */
public class StorageValidator {

	public static boolean isValid() {
		return AppInfoHelper.isSdCardMounted();
	}
}
