package com.telrara.screenlocker.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.data.MessageBean;
import com.telrara.screenlocker.utils.LogUtil;
import com.wiyun.engine.events.MessageCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the interest list in step with notification ADD and REMOVE broadcasts. ADD is handled only
 * while SlUnlockMainPage.unlocked is false, and REMOVE only while it is true.
 */
public class InterestMsgFragment$NotificationReceiver extends BroadcastReceiver {
    final InterestMsgFragment fragment;


    public InterestMsgFragment$NotificationReceiver(InterestMsgFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!SlUnlockMainPage.unlocked) {
                if (action.equals("com.telrara.screenlocker.notification.ADD")) {
                    Bundle extras = intent.getExtras();
                    String pkgName = intent.getStringExtra("packageName");
                    Bitmap pic = fragment.loadIcon(extras, pkgName);
                    String notifyTitle = extras.getString("android.title");
                    String notifyText = extras.getString("android.text");
                    List<String> ignoreList = ((AslApplication) InterestMsgFragment.getSlActivity(fragment).getApplication()).loadList();
                    // Only packages present in the loaded list are shown. A null or empty list
                    // drops every notification.
                    if (ignoreList != null && !ignoreList.isEmpty()) {
                        if (ignoreList.contains(pkgName)) {
                            MessageBean item = new MessageBean();
                            item.setIcon(pic);
                            item.setTitle(notifyTitle);
                            item.setText(notifyText);
                            item.setPackageName(pkgName);
                            // Notifications without a title are not listed.
                            if (!TextUtils.isEmpty(notifyTitle)) {
                                List<MessageBean> itemList = InterestMsgFragment.getSlActivity(fragment).mAdapter.getMessages();
                                // nameList is parallel to itemList, so indexOf gives the adapter
                                // position of a package. This keeps at most one item per package.
                                List<String> nameList = new ArrayList<String>();
                                if (!itemList.isEmpty()) {
                                    for (int i = 0;
                                         i < itemList.size();
                                         i++) {
                                        nameList.add(itemList.get(i).getPackageName());
                                    }

                                }

                                // A new item changes the total, so the count is sent to
                                // MessageCenter. An in-place update below only redraws the list.
                                if (itemList.size() == 0) {
                                    InterestMsgFragment.getSlActivity(fragment).mAdapter.addMessage(item);
                                    int count = InterestMsgFragment.getSlActivity(fragment).getAllMsgNum();
                                    LogUtil.d(this, "Other 0-1  传给引擎=" + count);
                                    MessageCenter.getInstance().messageChanged(count);

                                } else {
                                    int index = nameList.indexOf(pkgName);
                                    if (index != -1) {
                                        MessageBean bean = itemList.get(index);
                                        bean.setIcon(pic);
                                        bean.setTitle(notifyTitle);
                                        bean.setText(notifyText);
                                        InterestMsgFragment.getSlActivity(fragment).mAdapter.notifyDataSetChanged();
                                    } else {
                                        InterestMsgFragment.getSlActivity(fragment).mAdapter.addMessage(item);
                                        int count = InterestMsgFragment.getSlActivity(fragment).getAllMsgNum();
                                        LogUtil.d(this, "Others  传给引擎=" + count);
                                        MessageCenter.getInstance().messageChanged(count);
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                if (action.equals("com.telrara.screenlocker.notification.REMOVE")) {
                    String pkgName = intent.getStringExtra("packageName");
                    List<String> ignoreList = ((AslApplication) InterestMsgFragment.getSlActivity(fragment).getApplication()).loadList();
                    if (ignoreList != null && !ignoreList.isEmpty()) {
                        if (ignoreList.contains(pkgName)) {
                            List<MessageBean> itemList = InterestMsgFragment.getSlActivity(fragment).mAdapter.getMessages();
                            // Only the first item for the package is removed. There is one per
                            // package, so the loop stops there.
                            for (int i = 0; i < itemList.size(); i++) {
                                MessageBean removeBean = itemList.get(i);
                                if (removeBean.getPackageName().equals(pkgName)) {
                                    InterestMsgFragment.getSlActivity(fragment).mAdapter.removeMessage(removeBean);
                                    LogUtil.d(this, "removeItem--> last个数", InterestMsgFragment.getSlActivity(fragment).mAdapter.getCount() + "");
                                    MessageCenter.getInstance().messageChanged(InterestMsgFragment.getSlActivity(fragment).getAllMsgNum());
                                    break;
                                }
                            }
                            // The total is checked even when nothing was removed, and the dialog
                            // closes via the static instance once it reaches zero.
                            if (InterestMsgFragment.getSlActivity(fragment).getAllMsgNum() == 0) {
                                InterestMsgFragment.instance.dismiss();
                            }
                        }
                    }
                }
            }
        }
    }
}
