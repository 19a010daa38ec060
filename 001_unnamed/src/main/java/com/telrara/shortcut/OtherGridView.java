/*
 * GridView that measures tall enough for every row instead of being held to a bounded height.
 */
package com.telrara.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class OtherGridView extends GridView{

	public OtherGridView(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
	}
	
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
	      // The size is shifted right two bits because MeasureSpec keeps the mode in the top two
	      // bits; AT_MOST with this near-unbounded size lets the grid take its full content
	      // height.
	      heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
	      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
