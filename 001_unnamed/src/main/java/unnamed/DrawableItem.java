package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A grid item showing a drawable (an app icon) instead of a resource.
 */
public class DrawableItem extends ListItem {
	private final Drawable iconDrawable;

	public DrawableItem(String name, int type, Drawable iconDrawable) {
		// There is no icon resource, so getIconResId returns 0 and the icon comes from
		// iconDrawable.
		super(name, type, 0);
		this.iconDrawable = iconDrawable;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}
}
