package unnamed;

public class GlobalFlags {
	
	/**
	 * Shared static flag. It stays false until some code assigns it.
	 */
	public static boolean enabled;
}
