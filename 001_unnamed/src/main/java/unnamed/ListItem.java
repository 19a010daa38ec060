package unnamed;

/**
 * One cell of the tool grid. Types 0 to 3 are switches (SwitchItem), 4 an app with its own icon
 * (DrawableItem), 5 and 6 plain items with a resource icon.
 */
public class ListItem {
	private final String name;
	private final int type;
	/**
	 * This is 0 for items without a resource icon, as DrawableItem passes.
	 */
	private final int iconResId;

	public ListItem(String name, int type, int iconResId) {
		this.name = name;
		this.type = type;
		this.iconResId = iconResId;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getIconResId() {
		return iconResId;
	}
}
