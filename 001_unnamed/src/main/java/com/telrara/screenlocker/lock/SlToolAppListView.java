/*
 * A ListView that reports item clicks as the ResolveInfo at the clicked position, taken from a
 * list given to the constructor or to setData. No adapter is set here.
 */
package com.telrara.screenlocker.lock;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import unnamed.OnResolveItemClickListener;

public class SlToolAppListView extends ListView implements AdapterView.OnItemClickListener {
    private OnResolveItemClickListener itemClickListener;
    private List<ResolveInfo> appList;

    public SlToolAppListView(Context context, List<ResolveInfo> appList) {
        super(context);
        this.appList = appList;
    }

    public SlToolAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * An overload with a different listener type. It stores the listener and registers this view
     * with ListView, so clicks reach onItemClick below.
     */
    public void setOnItemClickListener(OnResolveItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        super.setOnItemClickListener(this);
    }

    public void setData(List<ResolveInfo> appList) {
        this.appList = appList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            // The position indexes appList, so that list must match what the adapter displays.
            itemClickListener.onResolveItemClick(view, appList.get(position), position);
        }
    }
}
