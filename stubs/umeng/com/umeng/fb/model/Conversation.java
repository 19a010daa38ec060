// Stand-in for the umeng feedback SDK: the conversation, kept on the device in a SharedPreferences
// file as JSON. There is no server: sync marks the user's new replies sent and hands over the
// developer replies stored on the device that were not handed over before.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Conversation {

	static final String PREFS_NAME = "umeng_feedback";
	static final String KEY_REPLIES = "conversation";

	public interface SyncListener {
		void onSendUserReply(List<Reply> replyList);

		void onReceiveDevReply(List<DevReply> replyList);
	}

	private final SharedPreferences prefs;
	private final List<Reply> replies = new ArrayList<Reply>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public Conversation(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		replies.addAll(load());
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public synchronized void addUserReply(String content) {
		replies.add(new Reply(UUID.randomUUID().toString(), content, System.currentTimeMillis(),
				Reply.STATUS_NOT_SENT));
		save();
	}

	/**
	 * Marks the unsent user replies sent and picks up the new developer replies, then reports both
	 * lists to the listener on the main thread, as the network round trip would.
	 */
	public void sync(final SyncListener listener) {
		final List<Reply> sent = new ArrayList<Reply>();
		final List<DevReply> received = new ArrayList<DevReply>();
		synchronized (this) {
			mergeStoredDevReplies();
			for (Reply reply : replies) {
				if (reply instanceof DevReply) {
					if (Reply.STATUS_NEW.equals(reply.status)) {
						reply.status = Reply.STATUS_READ;
						received.add((DevReply) reply);
					}
				} else if (Reply.STATUS_NOT_SENT.equals(reply.status)) {
					reply.status = Reply.STATUS_SENT;
					sent.add(reply);
				}
			}
			save();
		}
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSendUserReply(sent);
					listener.onReceiveDevReply(received);
				}
			});
		}
	}

	private void mergeStoredDevReplies() {
		Set<String> known = new HashSet<String>();
		for (Reply reply : replies) {
			known.add(reply.id);
		}
		for (Reply stored : load()) {
			if (stored instanceof DevReply && !known.contains(stored.id)) {
				int index = replies.size();
				while (index > 0 && replies.get(index - 1).datetime > stored.datetime) {
					index--;
				}
				replies.add(index, stored);
			}
		}
	}

	private List<Reply> load() {
		List<Reply> list = new ArrayList<Reply>();
		try {
			JSONArray array = new JSONArray(prefs.getString(KEY_REPLIES, "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(Reply.fromJson(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (Reply reply : replies) {
				array.put(reply.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		prefs.edit().putString(KEY_REPLIES, array.toString()).commit();
	}
}
