// Stand-in for the WiEngine Director: no rendering, only the singleton, the lifecycle callbacks
// and a "GL thread" that is the main looper.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Director {

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static Director instance;

	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final Handler glHandler = new Handler(Looper.getMainLooper());
	private Context context;

	private Director() {
	}

	public static synchronized Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/** The current Director, or null if none was created or the last one ended. */
	public static synchronized Director getInstanceNoCreate() {
		return instance;
	}

	public void attachContext(Context context) {
		this.context = context;
	}

	// Display settings: nothing is drawn, so they are accepted and ignored.
	public void setScaleMode(int mode) {
	}

	public void setBaseSize(int width, int height) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void setDisplayVersion(boolean display) {
	}

	public void setNeedCheckTexture(boolean check) {
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** There is no GL thread: the runnable is posted to the main looper. */
	public void runOnGLThread(Runnable runnable) {
		glHandler.post(runnable);
	}

	public void pause() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorResumed();
		}
	}

	/** Tells the listeners, then drops this Director: getInstanceNoCreate() returns null after. */
	public void end() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onDirectorEnded();
		}
		listeners.clear();
		context = null;
		synchronized (Director.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	// Called by WYGLSurfaceView as its (pretend) surface comes and goes.
	public void surfaceCreated() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onSurfaceCreated();
		}
	}

	public void surfaceChanged(int width, int height) {
		for (IDirectorLifecycleListener l : listeners) {
			l.onSurfaceChanged(width, height);
		}
	}

	public void surfaceDestroyed() {
		for (IDirectorLifecycleListener l : listeners) {
			l.onSurfaceDestroyed();
		}
	}
}
