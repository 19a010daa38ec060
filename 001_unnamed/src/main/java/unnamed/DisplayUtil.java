package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics and dp to px conversion.
 */
public class DisplayUtil {

	private static DisplayMetrics getMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static float getDensity(Context context) {
		return getMetrics(context).density;
	}

	public static int getScreenWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	/**
	 * The shorter side of the screen, in px.
	 */
	public static int getScreenSize(Context context) {
		return Math.min(getScreenWidth(context), getScreenHeight(context));
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 1.5 gives 15,
		// and 1 dp gives 2.
		return (int) (dp * getDensity(context) + 0.5F);
	}

	/**
	 * Both aliases give exactly dip2px's result.
	 */
	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}
}
