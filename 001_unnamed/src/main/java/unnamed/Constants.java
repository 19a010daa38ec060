package unnamed;

/**
 * Storage paths under the names the home screen uses.
 */
public class Constants {

	/**
	 * These alias StoragePaths, so change the paths there, not here.
	 */
	public static final String bannerCacheDirPath = StoragePaths.bannerCacheDirPath;

	public static final String ALBUM = StoragePaths.ALBUM;
}
