/*
 * List item with a title, summary, selection flag and an Integer order. compareTo sorts items by
 * ascending order, so sorting a list puts lower order values first.
 */
package unnamed;

public class OrderedItem implements Comparable {
	private String title;
	private String summary;
	private boolean selected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * setOrder must run before getOrder or any comparison. Until then this is null, and unboxing
	 * it throws NullPointerException.
	 */
	private Integer order;

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int compareOrder(OrderedItem item) {
		return this.order.compareTo(item.getOrder());
	}

	@Override
	public int compareTo(Object o) {
		// Any argument that is not an OrderedItem throws ClassCastException at the cast.
		return compareOrder((OrderedItem) o);
	}
}
