// Stand-in for the umeng feedback SDK: keeps the user info and the default conversation on the
// device (SharedPreferences file "umeng_feedback", JSON values).
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {

	private static final String PREFS_NAME = "umeng_feedback";
	private static final String KEY_USER_INFO = "user_info";

	private final Context context;
	private final SharedPreferences prefs;
	private Conversation defaultConversation;

	public FeedbackAgent(Context context) {
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns null until user info has been stored; a stored one always has contact and remark
	 * maps.
	 */
	public UserInfo getUserInfo() {
		String stored = prefs.getString(KEY_USER_INFO, null);
		if (stored == null) {
			return null;
		}
		UserInfo info = new UserInfo();
		try {
			JSONObject json = new JSONObject(stored);
			info.setContact(jsonToMap(json.optJSONObject("contact")));
			info.setRemark(jsonToMap(json.optJSONObject("remark")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public synchronized void setUserInfo(UserInfo info) {
		if (info == null) {
			prefs.edit().remove(KEY_USER_INFO).commit();
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("contact", mapToJson(info.getContact()));
			json.put("remark", mapToJson(info.getRemark()));
			prefs.edit().putString(KEY_USER_INFO, json.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized Conversation getDefaultConversation() {
		if (defaultConversation == null) {
			defaultConversation = new Conversation(context);
		}
		return defaultConversation;
	}

	private static JSONObject mapToJson(Map<String, String> map) throws JSONException {
		JSONObject json = new JSONObject();
		if (map != null) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}
		}
		return json;
	}

	private static Map<String, String> jsonToMap(JSONObject json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json != null) {
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, json.optString(key));
			}
		}
		return map;
	}
}
