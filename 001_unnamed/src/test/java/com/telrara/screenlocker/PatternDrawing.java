package com.telrara.screenlocker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telrara.screenlocker.ui.LockPatternView;

import org.robolectric.util.ReflectionHelpers;

import unnamed.PatternPoint;

/** Draws a pattern on a LockPatternView with touch events, the way a finger would. */
final class PatternDrawing {

	private PatternDrawing() {
	}

	/**
	 * Each character is a dot index 0 to 8, read row by row on the 3x3 grid; "0124" is the whole
	 * top row, then the centre.
	 */
	static void draw(LockPatternView view, String pattern) throws InterruptedException {
		// The view accepts no input until a delayed clear (a java.util.Timer) has run.
		for (int i = 0; i < 100 && !(Boolean) ReflectionHelpers.getField(view, "inputEnabled"); i++) {
			Thread.sleep(50);
		}
		// The dots are placed on the first draw.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		PatternPoint[][] points = ReflectionHelpers.getField(view, "points");
		long t = SystemClock.uptimeMillis();
		PatternPoint p = null;
		for (int i = 0; i < pattern.length(); i++) {
			int index = pattern.charAt(i) - '0';
			p = points[index / 3][index % 3];
			// All events share one timestamp; only the first dot is a DOWN.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
		}
		// An empty pattern leaves p null and throws here.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}
}
