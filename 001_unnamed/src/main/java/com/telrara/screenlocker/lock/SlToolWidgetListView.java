/*
 * A ListView that reports item clicks as the SwitchItem at the clicked position, taken from a list
 * given to the constructor or to setData. No adapter is set here.
 */
package com.telrara.screenlocker.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import unnamed.OnSwitchItemClickListener;
import unnamed.SwitchItem;

public class SlToolWidgetListView extends ListView implements AdapterView.OnItemClickListener {
    private OnSwitchItemClickListener itemClickListener;
    private List<SwitchItem> widgetList;

    public SlToolWidgetListView(Context context, List<SwitchItem> widgetList) {
        super(context);
        this.widgetList = widgetList;
    }

    public SlToolWidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * An overload with a different listener type. It stores the listener and registers this view
     * with ListView, so clicks reach onItemClick below.
     */
    public void setOnItemClickListener(OnSwitchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        super.setOnItemClickListener(this);
    }
    
    public void setData(List<SwitchItem> widgetList) {
        this.widgetList = widgetList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            // The position indexes widgetList, so that list must match what the adapter displays.
            itemClickListener.onItemClick(view, widgetList.get(position), position);
        }
    }
}
