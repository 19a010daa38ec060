/*
 * Extracts every entry of a zip file into a target directory, streaming each file through a 4 KB
 * buffer. Entries whose canonical path falls outside targetDir are skipped. Directory entries
 * become folders, and missing parent folders are created before a file is written. A failure on
 * one entry is logged and the loop asks for the next entry. A failure opening the archive ends the
 * call, and the zip stream, once opened, is closed in the finally block.
 */
package unnamed;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	public static void unzip(String zipFile, String targetDir) {
		int BUFFER = 4096; // 这里缓冲区我们使用4KB，
		String strEntry; // 保存每个zip的条目名称

		BufferedOutputStream dest = null; // 缓冲输出流
		FileInputStream fis = null;

		ZipInputStream zis = null;
		try {
			fis = new FileInputStream(zipFile);
			zis = new ZipInputStream(new BufferedInputStream(fis));
			
			ZipEntry entry; // 每个zip条目的实例

			while ((entry = zis.getNextEntry()) != null) {
				try {
					LogUtil.logInfo("Unzip： ", "=" + entry);
					int count;
					byte data[] = new byte[BUFFER];
					strEntry = entry.getName();

					File entryFile = new File(targetDir, strEntry);
					// 跳过会写到目标目录之外的条目
					String targetPath = new File(targetDir, "").getCanonicalPath();
					// The trailing separator stops a sibling such as /data/outX from passing a
					// prefix test against /data/out. An entry that resolves to targetDir itself is
					// also skipped.
					if (!entryFile.getCanonicalPath().startsWith(targetPath + File.separator)) {
						continue;
					}
					// A directory entry becomes a folder, for the files that follow it.
					if (entry.isDirectory()) {
						entryFile.mkdirs();
						continue;
					}
					File entryDir = new File(entryFile.getParent());
					if (!entryDir.exists()) {
						entryDir.mkdirs();
					}

					// An existing file of the same name is overwritten.
					FileOutputStream fos = new FileOutputStream(entryFile);
					dest = new BufferedOutputStream(fos, BUFFER);
					// zis.read returns -1 at the end of the current entry, not of the whole
					// archive, so this copies exactly one entry.
					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, count);
					}

					dest.flush();
					dest.close();

				} catch (Exception ex) {
					ex.printStackTrace();
					// A failed entry still gives back its file handle.
					if (dest != null) {
						try {
							dest.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
