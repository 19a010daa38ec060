/*
 * A ListView subclass that routes clicks from an inner list to an OnAppItemClickListener.
 * bindListView finds the app_list child in a given view and registers this object as its click
 * listener. setAppList builds a LauncherListAdapter over the ResolveInfo list and attaches it to
 * that inner list. Each click becomes the ResolveInfo at the clicked position.
 */
package com.telrara.screenlocker.lock;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telrara.screenlocker.R;

import java.util.List;

import unnamed.LauncherListAdapter;
import unnamed.OnAppItemClickListener;

public class SlLauncherListView extends ListView implements AdapterView.OnItemClickListener {
    private OnAppItemClickListener itemClickListener;
    private ListView pickerList;
    private LauncherListAdapter appAdapter;
    private List<ResolveInfo> resolveInfos;

    public SlLauncherListView(Context context) {
        super(context);
    }
    
    public SlLauncherListView(Context context, List<ResolveInfo> applicationInfos) {
        super(context);
    }

    public SlLauncherListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * This overloads ListView's setter rather than overriding it. It only stores the listener;
     * clicks arrive through the registration made in bindListView.
     */
    public void setOnItemClickListener(OnAppItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Call this before setAppList so the adapter gets attached. Clicks come from the app_list
     * found in view, which the launcher picker passes as this view itself.
     */
    public void bindListView(Context context, View view) {
        pickerList = (ListView) view.findViewById(R.id.app_list);
        pickerList.setOnItemClickListener(this);
    }

    public void setAppList(Context context, List<ResolveInfo> applicationInfos) {
        this.resolveInfos = applicationInfos;
        appAdapter = new LauncherListAdapter(context, this.resolveInfos);
        // Without a bound list the adapter is built but attached nowhere, though resolveInfos is
        // still replaced.
        if (pickerList != null) {
            pickerList.setAdapter(appAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, resolveInfos.get(position), position);
        }
    }
}
