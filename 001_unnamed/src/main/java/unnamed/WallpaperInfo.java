/*
 * Plain holder for one wallpaper: file path, name, local path, urls for the image, thumbnail and
 * preview, and integer size, state, downloads, hot and type values. Every field is set
 * independently through its own setter, and none is derived from another.
 */
package unnamed;

public class WallpaperInfo {
	/**
	 * filePath and localPath are separate fields; setting one never changes the other.
	 */
	private String filePath;
	private String name;
	private String localPath;
	private String url;
	private String thumbUrl;
	private String previewUrl;
	/**
	 * Held as an int, so any size above Integer.MAX_VALUE cannot be stored here.
	 */
	private int size;
	private int state;
	private int downloads;
	private int hot;
	private int type;

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath
	 *            the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getDownloads() {
		return downloads;
	}

	public void setDownloads(int downloads) {
		this.downloads = downloads;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	/**
	 * Type is an int here, unlike the string type kept by ItemInfo.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
