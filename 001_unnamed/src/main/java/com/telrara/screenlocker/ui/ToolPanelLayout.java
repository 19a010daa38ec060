/*
 * Binds eight tool items to actions: WLAN, mobile data and sound are read and flipped through
 * WifiManager and SystemStateUtils, the torch is driven through one shared camera, and GPS, clock,
 * calculator and settings clicks are forwarded to an AppShortcutHandler. init() must run after
 * inflation and before refresh() or any click, because it finds the child views, sets default
 * icons and fetches the managers those calls use. setIconState maps slots 1 to 5 to the stateful
 * items, and each click updates the icon before applying the change.
 */
package com.telrara.screenlocker.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetro.view.layout.ResizeRelativeLayout;
import com.telrara.screenlocker.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AppShortcutHandler;
import unnamed.DebugLog;
import unnamed.SystemStateUtils;

public class ToolPanelLayout extends ResizeRelativeLayout implements SurfaceHolder.Callback, View.OnClickListener {
	
	private ImageView wlanIcon, networkIcon, gpsIcon, muteIcon, flashlightIcon,clockIcon, calculatorIcon, settingIcon;
	private LinearLayout wlanItem, networkItem, gpsItem, muteItem, flashlightItem,clockItem, calculatorItem, settingItem;
	private WifiManager wifiManager;
	private ConnectivityManager connectivityManager;
	/**
	 * Static, so one opened camera is shared by every instance of this panel; while it is non-null
	 * the torch counts as on (see getLightState).
	 */
	private static Camera camera;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private AppShortcutHandler toolPanelListener;
	/**
	 * Set by the feature check in initSystemServices; while false, a flashlight click only sends
	 * the analytics event.
	 */
	private boolean hasFlash = false;
	
	public ToolPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Order matters: initIconBackgrounds reads the icon fields that initView assigns, and refresh
	 * and onClick need the managers that initSystemServices fetches.
	 */
	public void init(){
		initView();
		initIconBackgrounds();
		initSystemServices();
	}
	
	public void setToolPanelListener(AppShortcutHandler toolPanelListener){
		this.toolPanelListener = toolPanelListener;
	}
	
	/**
	 * Re-reads every stateful setting except the torch. Sound passes the negated mute flag, so
	 * slot 4 shows its pressed drawable while sound is on, that is, while not muted.
	 */
	public void refresh(){
		DebugLog.d(this);
		setIconState(getWifiState(), 1);
		setIconState(getNetState(), 2);
		setIconState(getGpsState(), 3);
		setIconState(!getAudioState(), 4);
	}
	
	private void initView(){
		wlanItem = (LinearLayout) findViewById(R.id.tool_panel_wlan_item);
		networkItem = (LinearLayout) findViewById(R.id.tool_panel_network_item);
		gpsItem = (LinearLayout) findViewById(R.id.tool_panel_gps_item);
		muteItem = (LinearLayout) findViewById(R.id.tool_panel_mute_item);
		flashlightItem = (LinearLayout) findViewById(R.id.tool_panel_flashlight_item);
		clockItem = (LinearLayout) findViewById(R.id.tool_panel_clock_item);
		calculatorItem = (LinearLayout) findViewById(R.id.tool_panel_calculator_item);
		settingItem = (LinearLayout) findViewById(R.id.tool_panel_setting_item);
		
		// Every item reuses the same child ids, so each icon and label is looked up inside its own
		// item rather than in the whole panel.
		wlanIcon = (ImageView) wlanItem.findViewById(R.id.tool_item_icon);
		networkIcon = (ImageView) networkItem.findViewById(R.id.tool_item_icon);
		gpsIcon = (ImageView) gpsItem.findViewById(R.id.tool_item_icon);
		muteIcon = (ImageView) muteItem.findViewById(R.id.tool_item_icon);
		flashlightIcon = (ImageView) flashlightItem.findViewById(R.id.tool_item_icon);
		clockIcon = (ImageView) clockItem.findViewById(R.id.tool_item_icon);
		calculatorIcon = (ImageView) calculatorItem.findViewById(R.id.tool_item_icon);
		settingIcon = (ImageView) settingItem.findViewById(R.id.tool_item_icon);
		
		((TextView)wlanItem.findViewById(R.id.tool_item_label)).setText("WLAN");
		((TextView)networkItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_network_label);
		((TextView)gpsItem.findViewById(R.id.tool_item_label)).setText("GPS");
		((TextView)muteItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_mute_label);
		((TextView)flashlightItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_flashlight_label);
		((TextView)clockItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_clock_label);
		((TextView)calculatorItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_calculator_label);
		((TextView)settingItem.findViewById(R.id.tool_item_label)).setText(R.string.tool_setting_label);
		
		wlanItem.setOnClickListener(this);
		networkItem.setOnClickListener(this);
		gpsItem.setOnClickListener(this);
		muteItem.setOnClickListener(this);
		flashlightItem.setOnClickListener(this);
		clockItem.setOnClickListener(this);
		calculatorItem.setOnClickListener(this);
		settingItem.setOnClickListener(this);
		
		// Creates surfaceHolder during init, so it exists before turnOnFlashlight hands it to the
		// camera as the preview display.
		initSurfaceView();
	}
	
	/**
	 * Default look before any state is read: slots 1 to 4 get the drawables setIconState uses for
	 * false, and slot 5 the one it uses for true.
	 */
	private void initIconBackgrounds(){
		
		wlanIcon.setBackgroundResource(R.drawable.ic_shortcut_wifi_on);
		networkIcon.setBackgroundResource(R.drawable.ic_shortcut_gprs_on);
		gpsIcon.setBackgroundResource(R.drawable.ic_shortcut_gps_on);
		muteIcon.setBackgroundResource(R.drawable.ic_shortcut_sound_off);
		flashlightIcon.setBackgroundResource(R.drawable.ic_shortcut_light_on);
		clockIcon.setBackgroundResource(R.drawable.ic_shortcut_clock_on);
		calculatorIcon.setBackgroundResource(R.drawable.ic_shortcut_compute_on);
		settingIcon.setBackgroundResource(R.drawable.ic_shortcut_settings_on);
	}
	
	private void  initSystemServices(){
		wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
		connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Read once; without a flash the flashlight item never opens the camera.
		hasFlash = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}
	
	/**
	 * Starting a camera preview needs a display surface, so a 1x1 transparent SurfaceView kept on
	 * top serves as that target.
	 */
	private void initSurfaceView(){
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
		lp.width = 1;
		lp.height = 1;
		surfaceView.setLayoutParams(lp);
		surfaceView.setZOrderOnTop(true);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
	}
	
	/**
	 * Each dispatch method does nothing when no listener has been set through
	 * setToolPanelListener.
	 */
	private void dispatchGps(){
		if(toolPanelListener!=null){
			toolPanelListener.openGps();
		}
	}
	
	private void dispatchClock(){
		if(toolPanelListener!=null){
			toolPanelListener.openClock();
		}
	}
	
	private void dispatchCalculate(){
		if(toolPanelListener!=null){
			toolPanelListener.openCalculate();
		}
	}
	
	private void dispatchSetting(){
		if(toolPanelListener!=null){
			toolPanelListener.openSetting();
		}
	}
	
	
	/**
	 * 设置图标显示状态
	 * @param isON 是否打开
	 * @param itemIndex 选项索引
	 */
	public void setIconState(boolean isON, int itemIndex){
		// Slots: 1 WLAN, 2 mobile data, 3 GPS, 4 sound, 5 torch; any other index changes nothing.
		// A null icon, as before initView, is skipped.
		switch(itemIndex){
		case 1:			//wlan
			if(wlanIcon!=null){
				if(isON){
					wlanIcon.setBackgroundResource(R.drawable.ic_shortcut_wifi_on_pressed);
				}else{
					wlanIcon.setBackgroundResource(R.drawable.ic_shortcut_wifi_on);
				}
			}
			break;
		case 2:			//network data
			if(networkIcon!=null){
				if(isON){
					networkIcon.setBackgroundResource(R.drawable.ic_shortcut_gprs_on_pressed);
				}else{
					networkIcon.setBackgroundResource(R.drawable.ic_shortcut_gprs_on);
				}
			}
			break;
		case 3:			//gps
			if(gpsIcon!=null){
				if(isON){
					gpsIcon.setBackgroundResource(R.drawable.ic_shortcut_gps_on_pressed);
				}else{
					gpsIcon.setBackgroundResource(R.drawable.ic_shortcut_gps_on);
				}
			}
			break;
		case 4:			//sound
			if(muteIcon!=null){
				if(isON){
					muteIcon.setBackgroundResource(R.drawable.ic_shortcut_sound_off_pressed);
				}else{
					muteIcon.setBackgroundResource(R.drawable.ic_shortcut_sound_off);
				}
			}
			break;
		// Unlike slots 1 to 4, true selects the plain light_on drawable and false the light_off
		// one.
		case 5:			//flashlight
			if(flashlightIcon!=null){
				if(isON){
					flashlightIcon.setBackgroundResource(R.drawable.ic_shortcut_light_on);
				}else{
					flashlightIcon.setBackgroundResource(R.drawable.ic_shortcut_light_off);
				}
			}
			break;
		}
	}
	
	private void setWifiState(boolean enabled){
		wifiManager.setWifiEnabled(enabled);
	}
	
	private boolean getWifiState(){
		return wifiManager.isWifiEnabled();
	}
	
	private void setNetState(boolean enabled){
		SystemStateUtils.setNetEnabled(connectivityManager, enabled);
	}
	
	private boolean getNetState(){
		return SystemStateUtils.isNetEnabled(connectivityManager);
	}
	
	private boolean getGpsState(){
		return SystemStateUtils.isGpsEnabled(getContext());
	}
	
	private void setAudioState(boolean isMute){
		SystemStateUtils.setAudioMuted(getContext(), isMute);
	}
	
	private boolean getAudioState(){
		return SystemStateUtils.isAudioMuted(getContext());
	}
	
	/**
	 * Opens the default camera on first use and caches it in the static field; Camera.open throws
	 * a RuntimeException when the camera is unavailable, and turnOnFlashlight catches it.
	 */
	private static Camera getCameraInstance(){
		if(camera==null){
			camera = Camera.open(); 
		}
		return camera;
	}
	
	/**
	 * Torch state comes from whether the camera is held, not from its parameters: turnOnFlashlight
	 * leaves it open and turnOffFlashlight sets it back to null.
	 */
	private boolean getLightState(){
		if(camera!=null)
			return true;
		else
			return false;
	}
	
	/**
	 * Torch mode is set before the preview starts. When the camera cannot be opened (another app
	 * holds it) or the preview fails, the error is printed, the camera is released and the icon
	 * shows the torch off again.
	 */
	public void turnOnFlashlight(){
		Camera.Parameters param;
		try {
			param = getCameraInstance().getParameters();
			param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			getCameraInstance().setParameters(param);
			getCameraInstance().setPreviewDisplay(surfaceHolder);
			getCameraInstance().startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			turnOffFlashlight();
			setIconState(true, 5);
		}
	}
	
	public void turnOffFlashlight(){
		if(camera!=null){
			Camera.Parameters param;
	        try {
	        	param = getCameraInstance().getParameters(); 
				param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	        	getCameraInstance().setParameters(param);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        surfaceHolder.removeCallback(this);
	        getCameraInstance().stopPreview();
	        getCameraInstance().release();
	        // Clearing the static field makes getLightState report off and lets the next
	        // turnOnFlashlight open the camera again.
	        camera = null;
		}
	}
	
	public void refreshWifi(){
		DebugLog.d(this);
		setIconState(getWifiState(), 1);
	}
	
	public void refreshNet(){
		DebugLog.d(this);
		setIconState(getNetState(), 2);
	}
	
	@Override
	public void onClick(View v) {
		// A fresh map for each click; only the wlan, network, mute and flashlight branches fill it
		// and send the event_shortcut analytics event.
		HashMap<String, String> eventParams = new HashMap<String, String>();
		boolean stateON;
		switch (v.getId()) {
		case R.id.tool_panel_wlan_item:
			// The icon shows the state the toggle applies, as refresh() does.
			stateON = getWifiState();
			setIconState(!stateON, 1);
			setWifiState(!stateON);
			eventParams.put("shortcut", "wlan");
			MobclickAgent.onEvent(getContext(), "event_shortcut", eventParams);
			break;
		case R.id.tool_panel_network_item:
			stateON = getNetState();
			setIconState(!stateON, 2);
			setNetState(!stateON);
			eventParams.put("shortcut", "network");
			MobclickAgent.onEvent(getContext(), "event_shortcut", eventParams);
			break;
		case R.id.tool_panel_gps_item:
			dispatchGps();
			break;
		case R.id.tool_panel_mute_item:
			// getAudioState is the mute flag, so the icon gets the old mute value, which equals
			// the new sound-on value that refresh would pass. Example: muted (true) shows
			// sound_off_pressed, then sound is unmuted.
			stateON = getAudioState();
			setIconState(stateON, 4);
			setAudioState(!stateON);
			eventParams.put("shortcut", "mute");
			MobclickAgent.onEvent(getContext(), "event_shortcut", eventParams);
			break;
		case R.id.tool_panel_flashlight_item:
			if(hasFlash){
				stateON = getLightState();
				// Passes the state from before the toggle. With slot 5's mapping, the icon shows
				// light_off while the torch is being switched on and light_on while it is being
				// switched off.
				setIconState(stateON, 5);
				if(stateON){
					turnOffFlashlight();
				}else{
					turnOnFlashlight();
				}
			}
			// The event is sent even when the device has no flash and nothing was toggled.
			eventParams.put("shortcut", "flashlight");
			MobclickAgent.onEvent(getContext(), "event_shortcut", eventParams);
			break;
		case R.id.tool_panel_clock_item:
			dispatchClock();
			break;
		case R.id.tool_panel_calculator_item:
			dispatchCalculate();
			break;
		case R.id.tool_panel_setting_item:
			dispatchSetting();
			break;
		}
	}

	/**
	 * Surface lifecycle events are ignored; the camera is attached to the holder and released in
	 * turnOnFlashlight and turnOffFlashlight instead.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
}
