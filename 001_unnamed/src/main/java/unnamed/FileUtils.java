/*
 * Static file helpers for deleting folder trees, copying files, streams and asset folders, writing
 * bytes and bitmaps, sorting files by age, and preparing a temp image file. The copy helpers
 * report failure as -1 or false rather than throwing, and they close their streams in finally
 * blocks. setStaticBackground chains two of them: it copies an asset folder into a folder under
 * StoragePaths.awpDirPath, then copies the chosen image into that folder as bg.bg. getTempFile and
 * getTempImageUri share one fixed file under StoragePaths.ALBUM.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * 递归删除指定的文件或文件夹
	 *
	 * @param fileOrDirectory
	 *             要删除的文件或文件夹
	 */
	public static void deleteRecursive(String fileOrDirectory) {
		File file = new File(fileOrDirectory);
		if (file.exists()) {
			// Children are deleted first because File.delete fails on a non-empty folder; delete
			// results are not checked.
			if (file.isDirectory())
				for (File child : file.listFiles())
					deleteRecursive(child.getAbsolutePath());

			file.delete();
		}
	}

	/**
	 * 复制文件
	 * @param oldPath
	 * @param newPath
	 */
	public static int copyFile(String oldPath, String newPath)
	{
		InputStream inStream = null;
		FileOutputStream fs = null;
		// Gives 0 on success; any failure to open or copy, such as a missing source, gives -1, and
		// newPath may then hold a partial file.
		int returnCode = 0;
		try {
			int byteread = 0;
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
		} catch (Exception e) {
			// if any error occurs, return -1.
			returnCode = -1;
		} finally {
			// Each stream is closed in its own try, so a failing close on one still lets the other
			// close.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}

			if (fs != null) {
				try {
					fs.close();
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}

		return returnCode;
	}

	public static void writeBytes(byte[] bitmapBytes, String path, String fileName)
	{
		FileOutputStream fileOutput = null;
		BufferedOutputStream buffered = null;
		try
		{
			File file = new File(path);
			// The mkdirs result is not checked; if the folder still doesn't exist, opening the
			// file throws and the exception is only printed.
			if ( !file.exists() )
			{
				file.mkdirs();
			}

			File bitmapFile = new File(path, fileName);
			fileOutput = new FileOutputStream(bitmapFile);
			buffered = new BufferedOutputStream(fileOutput);
			buffered.write(bitmapBytes);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// Closing the buffered stream flushes it and also closes fileOutput, so the second
			// close has no further effect.
			if (buffered != null) {
				try {
					buffered.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileOutput != null) {
				try {
					fileOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将指定源输入流保存至目标文件
	 *
	 * @param is  源输入流
	 * @param file  目标文件
	 */
	public static int copyStream(InputStream is, File file) {
		OutputStream out = null;
		int returnCode = 0;
		try {
			out = new FileOutputStream(file);

			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				out.write(buffer, 0, len);

			}

			// Closed here so that an error raised on close still counts as -1; the close in
			// finally then has no effect.
			out.close();

		} catch (Exception e) {
			returnCode = -1;
		} finally {

			// The caller's input stream is closed too, so it cannot be reused after this call.
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}

			if (out != null) {
				try {
					out.close();
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}
		}

		return returnCode;
	}

	/**
	 * Save bitmap to file as PNG.
	 * @param file
	 * @param bitmap
	 */
	public static void saveBitmap(File file, Bitmap bitmap) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The quality value 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将文件数组按照最后修改时间排序
	 *
	 * @param files
	 *             要排序的文件数组
	 * @return 排序后的文件数组
	 */
	public static File[] sortByLastModified(File[] files) {
		File temp;
		// In-place bubble sort, oldest first; equal times are never swapped. Example [30,10,20]:
		// at j=0, 10<30 swaps to [10,30,20]; at j=1, 20<30 swaps to [10,20,30].
		for (int i = 0; i < files.length; i++) {
			for (int j = 0; j < files.length - 1 - i; j++) {
				if (files[j + 1].lastModified() < files[j].lastModified()) {
					temp = files[j];
					files[j] = files[j + 1];
					files[j + 1] = temp;
				}
			}
		}

		return files;
	}

	/**
	 * 复制assets目录下的文件夹到指定目录
	 *
	 * @param context
	 * @param assetsDir
	 * @param newPath
	 */
	public static boolean copyAssetsDir(Context context, String assetsDir, String newPath) {
		AssetManager mgr = context.getAssets();
		String files[];
		OutputStream fs = null;
		boolean hasCopySuccess = true;

		File newDir = new File(newPath);
		// An existing target folder counts as already copied: nothing is copied and true is
		// returned.
		if (newDir.exists()) {
		} else {
			try {
				files = mgr.list(assetsDir);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			// A failed mkdirs gives false and skips the copy, even though the asset list has
			// already been read.
			if (!newDir.mkdirs())
				hasCopySuccess = false;
			else {
				// Only the top level of assetsDir is copied; an entry that fails, such as a
				// subfolder that cannot be opened as a file, is printed and skipped, and
				// hasCopySuccess stays true.
				for (String file : files) {
					InputStream is = null;
					String filePath = assetsDir + File.separator + file;
					LogUtil.logInfoMessage(context, "setStaticBackground", "copy assets:" + filePath);
					try {
						// getName keeps only the last path segment, so "bg/a.png" is written as
						// "a.png" in newDir.
						File childFile = new File(filePath);
						File newFile = new File(newDir, childFile.getName());
						is = mgr.open(filePath);

						fs = new FileOutputStream(newFile);

						byte[] buffer = new byte[1024];
						int byteCount = 0;
						while ((byteCount = is.read(buffer)) > 0) {
							fs.write(buffer, 0, byteCount);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {

						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (fs != null) {
							try {
								fs.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}

		return hasCopySuccess;
	}

	/**
	 * 设置本地背景
	 *
	 * @param context
	 * @param localAssetPathStr 本地asset路径
	 * @param localBgPathStr 本地传入的图片路径
	 */
	public static boolean setStaticBackground(Context context, String localAssetPathStr, String localBgPathStr) {
		boolean setBgSuccess = false;
		// For example, the asset folder "theme1" is copied to awpDirPath/theme1.
		String localPath = StoragePaths.awpDirPath + File.separator + localAssetPathStr;
		// copyAssetsDir also returns true when the target folder already exists, so in that case
		// the image copy still runs and overwrites bg.bg.
		if (FileUtils.copyAssetsDir(context, localAssetPathStr, localPath)) {

			LogUtil.logInfoMessage(context, "setStaticBackground", "copy file:" + localBgPathStr);
			if (FileUtils.copyFile(localBgPathStr, localPath + File.separator + "bg.bg") == 0) {
				setBgSuccess = true;
			}
		} else {
			LogUtil.logWarnMessage(context, "setStaticBackground", "failed to copy asset file!");
		}

		return setBgSuccess;
	}

	public static Uri getTempImageUri() {
		// Every call points to the same ALBUM/temp file.
		return Uri.fromFile(getTempFile());
	}

	public static File getTempFile() {
		File dir = new File(StoragePaths.ALBUM);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(StoragePaths.ALBUM, "temp");
		try {
			// createNewFile does nothing if temp already exists, so its old contents are kept;
			// errors are only printed, and the File is returned anyway.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}

}
