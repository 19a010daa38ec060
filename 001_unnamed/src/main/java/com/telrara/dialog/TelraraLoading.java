/*
 * A compound loading view. The (Context, AttributeSet) constructor inflates progressbar_view into
 * itself, starts the frame animation set as the icon's background, and finds the percentage text
 * view. Only that constructor inflates the layout and looks up the children that the two setters
 * use.
 */
package com.telrara.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TelraraLoading extends LinearLayout{


    private TextView percentText;
    public ImageView loadingIcon;

    public TelraraLoading(Context context){
        super(context);
    }

    public TelraraLoading(Context context,AttributeSet attrs){
        super(context,attrs);

        /*-------------------LAYOUT INFLATER--------------------------*/
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.progressbar_view, this);

        loadingIcon = (ImageView) findViewById(R.id.iloading);
        percentText = (TextView) findViewById(R.id.loading_progress_text);

        // The background must be an animation-list for the cast to AnimationDrawable to succeed.
        // The animation starts at construction.
        loadingIcon.setBackgroundResource(R.anim.loader_top_anim);
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingIcon.getBackground();
        frameAnimation.start();

    }


    public void setTextViewVisibility(int visibility){
        percentText.setVisibility(visibility);
    }

    public void setLoadValue(int num){
        // Shows the number as given with a percent sign, e.g. 45 becomes "45%"; no range check is
        // done.
        percentText.setText(num + "%");
    }
}
