/*
 * Holds four string fields for one item. The thumbnail-url accessors read and write the field
 * named extra, so getThumbUrl returns whatever setThumbUrl stored.
 */
package unnamed;

public class ItemInfo {
	private String id;
	private String value;
	private String type;
	private String extra;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getThumbUrl() {
		return extra;
	}

	public void setThumbUrl(String extra) {
		this.extra = extra;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
