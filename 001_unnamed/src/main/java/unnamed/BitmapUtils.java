package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes pictures no larger than the screen needs and scales them to a size.
 */
public class BitmapUtils {

	public static Bitmap decodeFile(Context context, File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int reqWidth = DisplayUtil.getScreenWidth(context);
		int reqHeight = DisplayUtil.getScreenHeight(context);
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// The sample size doubles while both halved sides still cover the screen. For example,
			// 4320x7680 on a 1080x1920 screen gives 4. An unknown screen size keeps 1.
			while (options.outWidth / (sampleSize * 2) >= reqWidth
					&& options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	public static Bitmap scaleBitmap(Bitmap src, int width, int height, boolean filter) {
		if (src == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(src, width, height, filter);
	}
}
