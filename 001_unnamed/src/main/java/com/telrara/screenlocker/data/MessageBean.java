package com.telrara.screenlocker.data;

import android.graphics.Bitmap;

/**
 * One notification shown in the lock screen's message list: the posting app and what it said.
 */
public class MessageBean {
	/**
	 * All fields start null and have no checks, so a bean can be filled one piece at a time and
	 * any getter may return null.
	 */
	private Bitmap icon;
	private String title;
	private String text;
	private String packageName;

	public MessageBean() {
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
