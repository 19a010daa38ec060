package unnamed;

import java.io.File;

/**
 * A folder (on external storage) holding one PreferenceStore file per preferences name.
 */
public class PreferenceFolder {
	private final File folder;

	public PreferenceFolder(String path) {
		this.folder = new File(path);
	}

	/**
	 * mode is accepted as for Context.getSharedPreferences; the files are not access-controlled.
	 */
	public PreferenceStore open(String name, int mode) {
		// Each open reads the file afresh, so two stores opened on one name keep separate copies
		// of the values.
		return new PreferenceStore(new File(folder, name + ".json"));
	}
}
