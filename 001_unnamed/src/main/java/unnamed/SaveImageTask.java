/*
 * Saves the temporary image, scaled to 768 by 1280, into the album directory on a background
 * thread, then reports the file name to the callbacks given to execute. A loading dialog covers
 * the work; notifySaved dismisses it before each callback runs once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

public class SaveImageTask extends AsyncTask<SaveCallback, Void, Void> {
	private Context mContext;
	private SaveCallback[] listeners;
	private String fileName;

	public SaveImageTask(Context ctx) {
		mContext = ctx;
		// The name is the creation time in milliseconds, fixed when the task is built, and
		// callbacks receive it without the album directory.
		this.fileName = String.valueOf(System.currentTimeMillis());
	}

	private LoadingDialog progressDialog;

	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(mContext, null, mContext.getString(R.string.loading));
		progressDialog.showLoading();
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected Void doInBackground(SaveCallback... ls) {
		return saveBitmap(ls);
	}

	protected Void saveBitmap(SaveCallback... ls) {
		listeners = ls;

		Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapUtils.decodeFile(mContext, FileUtils.getTempFile()), 768, 1280, true);
		File destFile = new File(StoragePaths.ALBUM, fileName);
		if (!destFile.exists()) {
			try {
				// A failure here is only logged, and the save below still runs.
				destFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileUtils.saveBitmap(destFile, bitmap);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		notifySaved(result);
	}

	protected void notifySaved(Void result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (listeners != null) {
			for (SaveCallback l : listeners) {
				l.onImageSaved(fileName);
			}
			listeners = null;
		}
	}
}
