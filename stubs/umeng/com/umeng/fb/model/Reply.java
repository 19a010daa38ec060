// Stand-in for the umeng feedback SDK: one message of a conversation, kept on the device.
package com.umeng.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class Reply {

	static final String TYPE_USER = "user_reply";
	static final String TYPE_DEV = "dev_reply";
	static final String STATUS_NOT_SENT = "not_sent";
	static final String STATUS_SENT = "sent";
	static final String STATUS_NEW = "new";
	static final String STATUS_READ = "read";

	final String id;
	final String content;
	final long datetime;
	String status;

	Reply(String id, String content, long datetime, String status) {
		this.id = id;
		this.content = content;
		this.datetime = datetime;
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public Date getDatetime() {
		return new Date(datetime);
	}

	String getType() {
		return TYPE_USER;
	}

	JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("type", getType());
		json.put("content", content);
		json.put("datetime", datetime);
		json.put("status", status);
		return json;
	}

	static Reply fromJson(JSONObject json) {
		String id = json.optString("id");
		String content = json.optString("content");
		long datetime = json.optLong("datetime");
		if (TYPE_DEV.equals(json.optString("type"))) {
			return new DevReply(id, content, datetime, json.optString("status", STATUS_NEW));
		}
		return new Reply(id, content, datetime, json.optString("status", STATUS_NOT_SENT));
	}
}
