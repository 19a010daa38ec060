package unnamed;

import java.io.File;

/**
 * Deletes a file or a whole directory tree.
 */
public class FileCleaner {

	public static void deleteAll(File fileOrDirectory) {
		// A null argument throws NullPointerException before anything is deleted.
		FileUtils.deleteRecursive(fileOrDirectory.getAbsolutePath());
	}
}
