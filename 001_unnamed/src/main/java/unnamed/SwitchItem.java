package unnamed;

/**
 * A switch in the tool grid: getIconResId is its off icon, getOnIconResId its on icon.
 */
public class SwitchItem extends ListItem {
	private final int onIconResId;
	private boolean enabled;

	public SwitchItem(String name, int type, int offIconResId, int onIconResId, boolean enabled) {
		super(name, type, offIconResId);
		this.onIconResId = onIconResId;
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getOnIconResId() {
		return onIconResId;
	}
}
