/*
 * String helpers for names of the form prefix_name.ext, and for building zip paths under
 * StoragePaths.localDirPath.
 */
package unnamed;

import java.io.File;

public class FileNameUtils {

	/**
	 * Returns the name up to its first dot, or an empty string if the file does not exist; for
	 * example, /a/b/x.y.zip gives x.
	 */
	public static String getFileBaseName(String file) {
		String baseName = "";
		File f = new File(file);
		if (f.exists()) {
			baseName = f.getName();
			if (baseName.indexOf(".") >= 0)
				baseName = baseName.substring(0, baseName.indexOf("."));
		}
		return baseName;
	}

	public static String getPrefixBeforeUnderscore(String str) {
		String prefix = "";
		try {
			// With no underscore, indexOf gives -1, substring throws, and the empty string is
			// returned.
			int index = str.indexOf("_");
			prefix = str.substring(0, index);
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return prefix;
	}

	/**
	 * 拆分文件名字,没有后缀
	 */
	public static String getName(String str) {
		String name = "";
		try {
			// Takes the text between the first underscore and the first dot, so 12_snow.zip gives
			// snow. With no underscore, it starts from the beginning of the string.
			int firstIndex = str.indexOf("_");
			int lastIndex = str.indexOf(".");
			name = str.substring(firstIndex + 1, lastIndex);
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 拼接Zip文件全路径
	 */
	public static String getZipPath(String fileBaseName) {
		return StoragePaths.localDirPath + File.separator + fileBaseName + ".zip";
	}
}
