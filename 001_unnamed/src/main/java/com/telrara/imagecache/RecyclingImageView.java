/*
 * An ImageView that tells RecyclingDrawable instances when they start or stop being shown,
 * including ones nested inside LayerDrawable layers. Each setImageDrawable marks the new drawable
 * displayed and the previous one not displayed. Detaching from the window clears the image, so the
 * last drawable is released the same way.
 */
package com.telrara.imagecache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RecyclingDrawable;

public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context){
		super(context);
	}
	public RecyclingImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}


	@Override
	protected void onDetachedFromWindow(){
		// Clearing before super routes the last drawable through setImageDrawable, which marks it
		// not displayed.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void setImageDrawable(Drawable drawable){
		// Captured before super replaces it; afterwards getDrawable returns the new one.
		Drawable previousDrawable = getDrawable();
		super.setImageDrawable(drawable);
		setDrawableDisplayed(drawable, true);
		setDrawableDisplayed(previousDrawable, false);
	}

	/**
	 * pass the state to the drawable if it is a <code>RecyclingDrawable</code>, also inside layers
	 * @param drawable
	 * @param recycling
	 */
	private static void setDrawableDisplayed(Drawable drawable, boolean recycling){
		// A null drawable matches neither instanceof check, so null is ignored.
		if(drawable instanceof RecyclingDrawable){
			((RecyclingDrawable)drawable).setDisplayed(recycling);
		}
		else if(drawable instanceof LayerDrawable){
			LayerDrawable layerDrawable = (LayerDrawable)drawable;
			int layerCount = layerDrawable.getNumberOfLayers();
			// Recursion reaches RecyclingDrawable instances in layers nested to any depth.
			for(int index = 0; index < layerCount; index++){
				setDrawableDisplayed(layerDrawable.getDrawable(index), recycling);
			}
		}
	}
}
