/*
 * Submits a user-statistics task and an event task to BaseTask, built from the stored context and
 * version code; the no-argument constructor leaves these null and 0.
 */
package unnamed;

import android.content.Context;

public class StartupInitializer {

	private Context ctx;
	private int versionCode;

	public StartupInitializer() {

	}

	public StartupInitializer(Context ctx, int versionCode) {
		this.ctx = ctx;
		this.versionCode = versionCode;
	}

	public void startComponents() {

		UserStatisticsTask statTask = new UserStatisticsTask(ctx, versionCode);
		EventAnalysisTask eventTask = new EventAnalysisTask(ctx);

		BaseTask.submit(statTask);
		BaseTask.submit(eventTask);
	}

}
