package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Scales bitmaps by a factor.
 */
public class BitmapUtil {

	/**
	 * Returns the bitmap scaled by sx and sy; with recycle the source is freed when a new bitmap
	 * was made.
	 */
	public static Bitmap scaleBitmap(Bitmap src, float sx, float sy, boolean recycle) {
		if (src == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		Bitmap scaled = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
		// createBitmap may return the source itself, and recycling it then would free the bitmap
		// being returned.
		if (recycle && scaled != src) {
			src.recycle();
		}
		return scaled;
	}
}
