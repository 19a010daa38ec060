// Stand-in for the umeng feedback SDK: a reply from the developer, kept on the device.
package com.umeng.fb.model;

public class DevReply extends Reply {

	DevReply(String id, String content, long datetime, String status) {
		super(id, content, datetime, status);
	}

	@Override
	String getType() {
		return TYPE_DEV;
	}
}
