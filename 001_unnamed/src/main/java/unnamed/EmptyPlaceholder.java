/*
 * Empty class with just a public no-argument constructor and no members.
 */
package unnamed;

public class EmptyPlaceholder {
	public EmptyPlaceholder() {}
}
