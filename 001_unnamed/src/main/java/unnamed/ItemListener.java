package unnamed;

/**
 * A cell of the home grid or list was tapped.
 */
public interface ItemListener extends ItemClickCallback {
}
