package unnamed;

/**
 * 
 *         下载任务
 * 
 */
public class DownloadItem {

	/**
	 * All fields start as null, zero or false. Nothing here validates or links them, so filePath
	 * and tempPath are independent values.
	 */
	private String name;
	/**
	 * With no equals or hashCode, two items with the same url stay distinct in lists and sets.
	 */
	private String url;
	private String filePath;
	private String tempPath;
	/**
	 * state, progress and type are stored as given, and no range is checked here.
	 */
	private int state;
	private int progress;

	private boolean marked;

	private int type;

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param fileUrl
	 *            the filePath to set
	 */
	public void setFilePath(String fileUrl) {
		// The value is stored as given, with no path check.
		this.filePath = fileUrl;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the tempPath
	 */
	public String getTempPath() {
		return tempPath;
	}

	/**
	 * @param targetPath
	 *            the tempPath to set
	 */
	public void setTempPath(String targetPath) {
		this.tempPath = targetPath;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param progress
	 *            the state to set
	 */
	public void setState(int progress) {
		// The argument is stored in state; getState returns it unchanged.
		this.state = progress;
	}

	/**
	 * @return the progress
	 */
	public int getProgress() {
		return progress;
	}

	/**
	 * @param totalSize
	 *            the progress to set
	 */
	public void setProgress(int totalSize) {
		// The argument is stored in progress unchanged, with no percentage range applied.
		this.progress = totalSize;
	}

	/**
	 * @return the marked
	 */
	public boolean isMarked() {
		return marked;
	}

	/**
	 * A plain flag, read back only through isMarked.
	 */
	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
