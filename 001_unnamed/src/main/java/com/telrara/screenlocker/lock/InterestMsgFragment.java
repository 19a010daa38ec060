/*
 * Shows a frameless translucent dialog over SlActivity with missed-call and unread-SMS headers
 * above the activity's shared message list, and keeps that list in step with notification
 * broadcasts. show() creates the fragment, stores it in the static instance and passes the call
 * and SMS bundles as arguments. onCreate reads them, registers the fragment with SlActivity's
 * listener lists and registers the receiver; onCreateView then binds the views and fills both
 * headers. Counts live in AppPrefs and in SlActivity's callNum and smsNum. Clearing a type or
 * removing an entry pushes the new total to MessageCenter and dismisses the dialog once it reaches
 * zero.
 */
package com.telrara.screenlocker.lock;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.data.MessageBean;
import com.telrara.screenlocker.notification.NotifyHorScroll;
import com.telrara.screenlocker.utils.LogUtil;
import com.wiyun.engine.events.MessageCenter;

import unnamed.AndroidVersion;
import unnamed.AppPrefs;
import unnamed.BooleanReadyCallback;
import unnamed.BundleStateCallback;
import unnamed.DisplayUtil;
import unnamed.MissedCallNoticeListener;
import unnamed.UnreadSmsNoticeListener;
import unnamed.InterestTouchListener;
import unnamed.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class InterestMsgFragment extends DialogFragment implements
        BundleStateCallback, BooleanReadyCallback, Refreshable {

    private static final String TAG = InterestMsgFragment.class.getSimpleName();
    private SlActivity slActivity;
    private Bundle callBdl;
    private Bundle smsBdl;
    private LinearLayout contentLayout;

    private ListView listView;
    private TextView callNameView;
    private TextView callNumberView;
    private TextView callTimeView;
    private NotifyHorScroll notifyScroll;
    private LinearLayout callHeader;
    private TextView smsNameView;
    private TextView smsBodyView;
    private TextView smsTimeView;
    private NotifyHorScroll smsScroll;
    private LinearLayout smsHeader;
    /**
     * Assigned only in show() and used by clearUnread, refresh and the receiver to dismiss the
     * dialog, so it refers to the fragment most recently shown, not necessarily the one calling.
     */
    static InterestMsgFragment instance;
    /**
     * Created on first registration on API 18 or later and cleared on unregister; on older
     * versions it stays null.
     */
    private NotificationReceiver receiver;

    /**
     * These static accessors let the slide listeners and the receiver reach this fragment's
     * private fields and clearUnread.
     */
    public static SlActivity getSlActivity(InterestMsgFragment fragment) {
        return fragment.slActivity;
    }

    public static NotifyHorScroll getCallScroll(InterestMsgFragment fragment) {
        return fragment.notifyScroll;
    }

    public static void resetUnread(InterestMsgFragment fragment, int type) {
        fragment.clearUnread(type);
    }

    public static NotifyHorScroll getSmsScroll(InterestMsgFragment fragment) {
        return fragment.smsScroll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the translucent theme lets the activity underneath show around the
        // content.
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = android.R.style.Theme_Translucent;
        setStyle(style, theme);

        // The host must be an SlActivity or the cast throws; the fragment relies on its adapter,
        // counters and listener lists throughout.
        slActivity = (SlActivity) getActivity();
        slActivity.addChangeMsgListener(this);
        slActivity.addOtherChangeMsgListener(this);
        // Registering here and unregistering in onDestroy keeps the receiver active for the whole
        // fragment lifetime, not just while it is visible.
        registerReceiver();
        Bundle bundle = getArguments();
        // Without arguments both bundles stay null, and the header updates in onCreateView do
        // nothing.
        if (bundle != null) {
            callBdl = bundle.getBundle("call");
            smsBdl = bundle.getBundle("sms");

        }
    }

    public static void show(FragmentActivity activity, Bundle callBundle, Bundle smsBundle) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Each call replaces the static instance before showing, so earlier fragments are no
        // longer reachable through it.
        instance = new InterestMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putBundle("call", callBundle);
        bundle.putBundle("sms", smsBundle);
        instance.setArguments(bundle);
        instance.show(fm, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dg_interest_main, container, false);
        // bindViews must run first because both update methods write into the views it looks up.
        bindViews(rootView);
        updateMissedCall(callBdl);
        updateUnreadSms(smsBdl);
        return rootView;
    }

    private void bindViews(View view) {
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_support_content);
        listView = (ListView) view.findViewById(R.id.lv_interest_msglist);

        LayoutInflater inflater = slActivity.getLayoutInflater();
        // Inflated without a parent, these two layouts become list header views rather than
        // children of the dialog layout.
        View callView = inflater.inflate(R.layout.interest_option_one, null);
        View smsView = inflater.inflate(R.layout.interest_option_sms, null);

        notifyScroll = (NotifyHorScroll) callView.findViewById(R.id.mc_notification_slid4);
        callHeader = (LinearLayout) callView.findViewById(R.id.ll_support_main_header);
        callNameView = (TextView) callView.findViewById(R.id.tv_support_call_name);
        callNumberView = (TextView) callView.findViewById(R.id.tv_support_call_number);
        callTimeView = (TextView) callView.findViewById(R.id.tv_support_call_time);

        smsScroll = (NotifyHorScroll) smsView.findViewById(R.id.notification_sms);
        smsHeader = (LinearLayout) smsView.findViewById(R.id.ll_support_sms_header);
        smsNameView = (TextView) smsView.findViewById(R.id.tv_support_sms_name);
        smsBodyView = (TextView) smsView.findViewById(R.id.tv_support_sms_body);
        smsTimeView = (TextView) smsView.findViewById(R.id.tv_support_sms_time);

        // Headers are added before setAdapter below, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(callView);
        listView.addHeaderView(smsView);

        // Both slide rows start hidden; the update methods show them only when the stored count is
        // at least one.
        notifyScroll.setVisibility(View.GONE);
        smsScroll.setVisibility(View.GONE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the screen width less 40dp, and height is one eleventh of the screen height. On
        // a 1080x1920 screen at density 3 that gives about 1080-120 = 960 px by 1920/11 = 174 px.
        // The same params object is shared by both headers.
        lp.width = DisplayUtil.getScreenWidth(slActivity) - DisplayUtil.dip2px(slActivity, 40.0F);
        lp.height = DisplayUtil.getScreenHeight(slActivity) / 11;
        lp.gravity = Gravity.CENTER;

        callHeader.setLayoutParams(lp);
        smsHeader.setLayoutParams(lp);

        notifyScroll.setOnSlideListener(new MissedCallNoticeListener(this));
        smsScroll.setOnSlideListener(new UnreadSmsNoticeListener(this));

        // The list shows SlActivity's mAdapter, so its contents are shared with the activity and
        // changed by the receiver below.
        listView.setAdapter(slActivity.mAdapter);
        listView.setOnTouchListener(new InterestTouchListener(this));

    }

    /**
     * Zeroes the in-memory and stored count for one type, refreshes the list and the engine total,
     * and dismisses the shown dialog if nothing is left. Types other than call or SMS are ignored.
     */
    private void clearUnread(int type) {
        switch (type) {
            case SlActivity.NOTIFICATION_CALL:
                slActivity.callNum = 0;
                AppPrefs.setMissedCallCount(slActivity, slActivity.callNum);
                slActivity.mAdapter.notifyDataSetChanged();
                MessageCenter.getInstance().messageChanged(slActivity.getAllMsgNum());
                if (slActivity.getAllMsgNum() == 0) {
                    instance.dismiss();
                }
                break;
            case SlActivity.NOTIFICATION_SMS:
                slActivity.smsNum = 0;
                AppPrefs.setUnreadSmsCount(slActivity, slActivity.smsNum);
                slActivity.mAdapter.notifyDataSetChanged();
                MessageCenter.getInstance().messageChanged(slActivity.getAllMsgNum());
                if (slActivity.getAllMsgNum() == 0) {
                    instance.dismiss();
                }
                break;
        }
    }

    private void registerReceiver() {
        // The receiver is only set up on API 18 (JELLY_BEAN_MR2) or later; on older versions no
        // notification entries arrive through it.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            if (receiver == null)
                receiver = new NotificationReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.telrara.screenlocker.notification.ADD");
            intentFilter.addAction("com.telrara.screenlocker.notification.REMOVE");
            // The receiver is registered on the activity, so unregisterReceiver must go through
            // the same activity.
            slActivity.registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            if (receiver != null) {
                slActivity.unregisterReceiver(receiver);
                // Nulling the field makes a second unregister call a no-op instead of
                // unregistering twice.
                receiver = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener is attached only while resumed; onPause removes it.
        slActivity.addKeyListener(this);
        // Clearing both flags means later header updates keep the stored counts instead of
        // resetting them to zero.
        slActivity.mEnterCall = false;
        slActivity.mEnterSms = false;
        if (slActivity.mAdapter != null)
            slActivity.mAdapter.notifyDataSetChanged();
    }

    /**
     * A null bundle leaves the header untouched. If mEnterCall is set, the stored count is zeroed
     * first, which hides the slide row. With one call or none, the bundle's name and number are
     * shown. With more, e.g. 3, the multi-call title and the format string filled with 3 are shown
     * instead.
     */
    public void updateMissedCall(Bundle bundle) {
        if (bundle != null) {
            LogUtil.d(this, "interset updateMissedCall");
            notifyScroll.reset();
            if (slActivity.mEnterCall) {
                AppPrefs.setMissedCallCount(slActivity, 0);
            }
            int callNum = AppPrefs.getMissedCallCount(slActivity);
            notifyScroll.setVisibility(callNum < 1 ? View.GONE : View.VISIBLE);

            if (callNum <= 1) {
                callNameView.setText(bundle.getString("call_name"));
                callNumberView.setText(bundle.getString("call_number"));
            } else {
                callNameView.setText(getResources().getString(R.string.multi_miss_calls));
                callNumberView.setText(String.format(getResources().getString(R.string.format_multi_miss_calls), callNum));
            }
            callTimeView.setText(bundle.getString("call_time"));
            slActivity.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors updateMissedCall for SMS. With at most one message, the sender's name is shown,
     * falling back to the number when the name is empty. With more, the count replaces both name
     * and body.
     */
    public void updateUnreadSms(Bundle bundle) {
        if (bundle != null) {
            LogUtil.d(this, "interest updateUnreadSms");
            smsScroll.reset();
            if (slActivity.mEnterSms) {
                AppPrefs.setUnreadSmsCount(slActivity, 0);
            }
            int smsNum = AppPrefs.getUnreadSmsCount(slActivity);
            smsScroll.setVisibility(smsNum < 1 ? View.GONE : View.VISIBLE);
            String sms_name = bundle.getString("sms_name");
            String smsTelOrName = bundle.getString("sms_number");
            String sms_body = bundle.getString("sms_body");
            String sms_time = bundle.getString("sms_time");
            if (smsNum <= 1) {
                if (TextUtils.isEmpty(sms_name)) {
                    smsNameView.setText(smsTelOrName);
                } else {
                    smsNameView.setText(sms_name);
                }
                smsBodyView.setText(sms_body);
            } else {
                smsNameView.setText(getResources().getString(R.string.multi_unread_sms));
                smsBodyView.setText(String.format(getResources().getString(R.string.format_multi_unread_sms), smsNum));
            }
            smsTimeView.setText(sms_time);
            slActivity.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addKeyListener in onResume.
        slActivity.removeKeyListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        slActivity.removeChangeMsgListener(this);
        slActivity.removeOtherChangeMsgListener(this);
        unregisterReceiver();
    }

    @Override
    public void refresh() {
        // Dismisses the static instance, not necessarily this fragment, once SlActivity reports no
        // messages.
        if (slActivity.getAllMsgNum() == 0)
            instance.dismiss();
    }

    @Override
    public boolean isReady() {
        // Pops the top back stack entry of the activity's support fragment manager and always
        // reports ready.
        FragmentManager fm = slActivity.getSupportFragmentManager();
        LogUtil.d(this, "111111", "count=" + fm.getBackStackEntryCount());
        fm.popBackStack();
        return true;
    }

    @Override
    public void saveState(Bundle bundle) {
        // Routes the bundle to the missed-call header refresh; restoreState below routes its
        // bundle to the SMS header.
        updateMissedCall(bundle);
    }

    @Override
    public void restoreState(Bundle bundle) {
        updateUnreadSms(bundle);
    }

    /**
     * Falls back from the notification's large icon to its small icon and then to the posting
     * app's icon; returns null if the package is not found.
     */
    Bitmap loadIcon(Bundle extras, String pkgName) {
        Bitmap pic = (Bitmap) extras.getParcelable(Notification.EXTRA_LARGE_ICON);
        if (pic == null) {
            pic = extras.getParcelable(Notification.EXTRA_SMALL_ICON);
            if (pic == null) {
                try {
                    BitmapDrawable ic = (BitmapDrawable) slActivity.getPackageManager().getApplicationIcon(pkgName);
                    pic = ic.getBitmap();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return pic;
    }

    /**
     * Handles the app's notification ADD and REMOVE broadcasts by editing SlActivity's shared
     * adapter, keeping one entry per package.
     */
    public static class NotificationReceiver extends BroadcastReceiver {
        final InterestMsgFragment fragment;


        public NotificationReceiver(InterestMsgFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // ADD is handled only while SlUnlockMainPage.unlocked is false, and REMOVE only
                // while it is true; any other combination is ignored.
                if (!SlUnlockMainPage.unlocked) {
                    if (action.equals("com.telrara.screenlocker.notification.ADD")) {
                        Bundle extras = intent.getExtras();
                        String pkgName = intent.getStringExtra("packageName");
                        Bitmap pic = fragment.loadIcon(extras, pkgName);
                        String notifyTitle = extras.getString("android.title");
                        String notifyText = extras.getString("android.text");
                        // Only packages present in this list are shown; a null or empty list drops
                        // every notification.
                        List<String> ignoreList = ((AslApplication) InterestMsgFragment.getSlActivity(fragment).getApplication()).loadList();
                        if (ignoreList != null && !ignoreList.isEmpty()) {
                            if (ignoreList.contains(pkgName)) {
                                MessageBean item = new MessageBean();
                                item.setIcon(pic);
                                item.setTitle(notifyTitle);
                                item.setText(notifyText);
                                item.setPackageName(pkgName);
                                // Notifications with an empty title are dropped even when the
                                // package is listed.
                                if (!TextUtils.isEmpty(notifyTitle)) {
                                    List<MessageBean> itemList = InterestMsgFragment.getSlActivity(fragment).mAdapter.getMessages();
                                    // nameList holds package names in the same order as itemList,
                                    // so an index found in one addresses the other.
                                    List<String> nameList = new ArrayList<String>();
                                    if (!itemList.isEmpty()) {
                                        for (int i = 0;
                                             i < itemList.size();
                                             i++) {
                                            nameList.add(itemList.get(i).getPackageName());
                                        }

                                    }

                                    if (itemList.size() == 0) {
                                        InterestMsgFragment.getSlActivity(fragment).mAdapter.addMessage(item);
                                        int count = InterestMsgFragment.getSlActivity(fragment).getAllMsgNum();
                                        LogUtil.d(this, "Other 0-1  传给引擎=" + count);
                                        MessageCenter.getInstance().messageChanged(count);

                                    } else {
                                        // A package already in the list has its entry updated in
                                        // place, and the total stays the same. For example, with
                                        // entries for packages a and b, a new notice from b
                                        // overwrites entry 1. Only new packages are added and
                                        // reported to MessageCenter.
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
                                // Only the first entry for the package is removed, then the loop
                                // stops.
                                for (int i = 0; i < itemList.size(); i++) {
                                    MessageBean removeBean = itemList.get(i);
                                    if (removeBean.getPackageName().equals(pkgName)) {
                                        InterestMsgFragment.getSlActivity(fragment).mAdapter.removeMessage(removeBean);
                                        LogUtil.d(this, "removeItem--> last个数", InterestMsgFragment.getSlActivity(fragment).mAdapter.getCount() + "");
                                        MessageCenter.getInstance().messageChanged(InterestMsgFragment.getSlActivity(fragment).getAllMsgNum());
                                        break;
                                    }
                                }
                                // Checked even when nothing was removed, so a listed package's
                                // REMOVE can still close the dialog if the total is already zero.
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
}
