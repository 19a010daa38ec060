package unnamed;

public class GlobalFlags {
	
	/**
	 * Set from the home activity's debugMode extra. It stays false until some code assigns it.
	 */
	public static boolean debugMode;
}
