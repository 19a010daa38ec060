package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A decoded thumbnail that counts the views showing it and the cache holding it; its bitmap is
 * recycled once neither does.
 */
public class RecyclingDrawable extends BitmapDrawable {
    private int displayCount;
    private int cacheCount;
    /**
     * Keeps a drawable that was only cached, never shown, from being recycled when the cache lets
     * it go.
     */
    private boolean hasBeenDisplayed;

    public RecyclingDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * true when a view starts showing this drawable, false when it stops.
     */
    public void setDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                displayCount++;
                hasBeenDisplayed = true;
            } else if (displayCount > 0) {
                displayCount--;
            }
        }
        checkState();
    }

    /**
     * true when the memory cache takes this drawable, false when it lets it go.
     */
    public void setCached(boolean cached) {
        synchronized (this) {
            if (cached) {
                cacheCount++;
            } else if (cacheCount > 0) {
                cacheCount--;
            }
        }
        checkState();
    }

    private synchronized void checkState() {
        // Both counts must be zero, and the bitmap is recycled once: after recycle, hasValidBitmap
        // is false.
        if (cacheCount <= 0 && displayCount <= 0 && hasBeenDisplayed && hasValidBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
