/*
 * A screen with no layout that either locks the device or drops its device-admin rights, chosen by
 * the "isForceScreen" intent extra. It then saves "true" or "false" under FORCE_SCREEN_FLAG and
 * finishes. If admin rights are not active yet, it opens the system activation prompt instead, and
 * the flag is written in onActivityResult.
 */
package com.telrara.onekeyscreenlocker;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.pelteria.database.KeyValueDbAdapter;

public class MainActivity extends Activity {
	
	/**
	 * 设备管理对象
	 */
	private DevicePolicyManager deviceMgr;
	private ComponentName comp;
	private KeyValueDbAdapter dbAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A launch without this extra defaults to true, meaning lock.
		boolean isForceScreen = getIntent().getBooleanExtra("isForceScreen", true);
		// 设备管理策略服务
		deviceMgr = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		// 设备管理组件
		comp = new ComponentName(this, ScreenLockDeviceAdminReceiver.class);
		dbAdapter = new KeyValueDbAdapter(this);
		
		if(isForceScreen) {
			activateScreenLocker();
		} else {
			removeScreenLocker();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flag becomes true only when the user accepted the admin prompt.
		if(resultCode == RESULT_OK) {
			dbAdapter.insertContentSafely(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG, "true");
		} else {
			dbAdapter.insertContentSafely(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG, "false");
		}
		finish();
	}
	
	// 锁屏
	private void activateScreenLocker() {
		if (!deviceMgr.isAdminActive(comp)) {
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, comp);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "激活一键锁屏功能后如果想卸载一键锁屏，请在系统设置->安全->设备管理->选择设备管理器，解除一键锁屏");
			// Request code 0 is not checked in onActivityResult. Accepting the prompt activates
			// admin but does not lock the screen on this pass.
			startActivityForResult(intent, 0);
		} else {
			deviceMgr.lockNow();
			dbAdapter.insertContentSafely(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG, "true");
			finish();
		}
	}
	
	private void removeScreenLocker() {
		if (deviceMgr.isAdminActive(comp)) {
			deviceMgr.removeActiveAdmin(comp);
		}
		// The flag is written as "false" even when admin was already inactive.
		dbAdapter.insertContentSafely(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG, "false");
		finish();
	}
}
