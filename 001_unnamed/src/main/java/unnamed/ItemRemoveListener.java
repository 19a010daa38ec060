package unnamed;

/**
 * Told by com.telrara.custom.DragGrid about a drag while removal is enabled: its start and end,
 * the drag zone being entered or left, and an item dropped there and removed.
 */
public interface ItemRemoveListener {

	public void onDragStart();

	public void onDragEnd();

	/**
	 * True on entering the drag zone, false on leaving it.
	 */
	public void onDragZoneChanged(boolean inDragZone);

	public void onItemRemoved();
}
