package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.telrara.screenlocker.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: page start/end logging around onResume/onPause, and the album
 * pick (GET_CONTENT, request 1001) whose picture is cropped (request 1002) and saved by
 * SaveImageTask for a fragment that is a SaveCallback.
 */
public class BaseFragment extends Fragment {

	public void resumePage(String pageName) {
		onPageStart(pageName);
	}

	public void pausePage(String pageName) {
		onPageEnd(pageName);
	}

	public void onPageStart(String pageName) {
		super.onResume();
		LogUtil.logInfoMessage(this, "onPageStart", pageName);
	}

	public void onPageEnd(String pageName) {
		super.onPause();
		LogUtil.logInfoMessage(this, "onPageEnd", pageName);
	}

	public void pickAlbumImage() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 1001 marks the album pick in onActivityResult, where its picture goes on to the crop
		// screen.
		startActivityForResult(intent, 1001);
		MobclickAgent.onEvent(getActivity(), "event_album");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop ends here with no effect.
		if (resultCode != android.app.Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 1001 && data != null) {
			Uri uri = data.getData();
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(uri, "image/*");
			cropIntent.putExtra("crop", "true");
			// 768:1280 gives a 3:5 portrait crop.
			cropIntent.putExtra("aspectX", 768);
			cropIntent.putExtra("aspectY", 1280);
			cropIntent.putExtra("scale", true);
			// The crop is written to the temp image URI rather than returned as intent data.
			cropIntent.putExtra("return-data", false);
			cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getTempImageUri());
			cropIntent.putExtra("noFaceDetection", true);
			startActivityForResult(cropIntent, 1002);
		} else if (requestCode == 1002 && this instanceof SaveCallback) {
			new SaveImageTask(getActivity()).execute((SaveCallback) this);
		}
	}
}
