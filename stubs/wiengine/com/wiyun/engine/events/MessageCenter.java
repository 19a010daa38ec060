// Stand-in for the WiEngine MessageCenter: keeps the last unread message count it was told.
package com.wiyun.engine.events;

public class MessageCenter {

	private static final MessageCenter INSTANCE = new MessageCenter();

	private volatile int messageCount;

	public static MessageCenter getInstance() {
		return INSTANCE;
	}

	public void messageChanged(int count) {
		messageCount = count;
	}

	public int getMessageCount() {
		return messageCount;
	}
}
