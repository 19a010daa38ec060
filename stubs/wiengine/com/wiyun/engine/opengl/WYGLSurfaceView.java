// Stand-in for the WiEngine GL surface view: a plain View that draws nothing and tells the current
// Director about its pretend surface (created on attach, changed on layout, destroyed on detach).
package com.wiyun.engine.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {

	private boolean surfaceCreated;
	private int surfaceWidth = -1;
	private int surfaceHeight = -1;

	public WYGLSurfaceView(Context context) {
		super(context);
	}

	public WYGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The back key is left to the system; nothing to do here. */
	public void enableSystemHandleBackKey() {
	}

	/** There is no EGL context to keep; accepted and ignored. */
	public void setPreserveEGLContextOnPause(boolean preserve) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		surfaceCreated = true;
		surfaceWidth = -1;
		surfaceHeight = -1;
		Director director = Director.getInstanceNoCreate();
		if (director != null) {
			director.surfaceCreated();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int w = right - left;
		int h = bottom - top;
		if (surfaceCreated && (w != surfaceWidth || h != surfaceHeight)) {
			surfaceWidth = w;
			surfaceHeight = h;
			Director director = Director.getInstanceNoCreate();
			if (director != null) {
				director.surfaceChanged(w, h);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (surfaceCreated) {
			surfaceCreated = false;
			Director director = Director.getInstanceNoCreate();
			if (director != null) {
				director.surfaceDestroyed();
			}
		}
		super.onDetachedFromWindow();
	}
}
