/*
 * Draws a row of dots followed by a triangular tip, pointing at an angle from a start point, with
 * a glow that sweeps along it. Setters for length, count, radius and direction only mark the
 * geometry dirty. draw() rebuilds the Dot and Arrow objects and the glow animator lazily, then
 * paints each shape with an alpha taken from its distance to the current glow length. Expand and
 * collapse pass alpha and scale targets to PropertyAnimatorHelper, and every animator reports
 * frames to the single update listener.
 */
package com.telrara.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Interpolators;
import unnamed.PropertyAnimatorHelper;
import unnamed.RestartAnimatorListener;

public class DotArrow {
    private float mAlpha = 0.5F;
    private static final float DEFAULT_ALPHA = 0.5F;
    private static final long GLOW_DURATION = 500L;
    private static final long GLOW_INTERVAL = 300L;
    private int mColor;
    private Arrow mArrow;

    private ArrayList<Dot> mDots;
    private ObjectAnimator mGlowAnimator;
    private AnimatorListener mRestartListener;
    /**
     * The paint, radius, count and angle tables are package-visible because Dot and Arrow read
     * them directly while drawing.
     */
    Paint mPaint;
    float mDotRadius = 5.0F;
    int mDotCount = 3;
    /**
     * Holds the cosine and sine of the direction, direction + 120° and direction − 120°. Until
     * setDirection runs they are all zero, so every dot and the arrow collapse onto the start
     * point.
     */
    float[] mCos;
    float[] mSin;
    private float mDirection;
    private float mLength;
    private float mStartX = 0.0F;
    private float mStartY = 0.0F;
    private float mScaleX = 1.0F;
    private float mScaleY = 1.0F;
    private float mGlowLength;
    private float mGap;
    private boolean mDirty;
    private AnimatorUpdateListener mUpdateListener;

    public DotArrow(float dotRadius, int dotCount) {
        // Starts dirty so the first draw builds the geometry.
        this.mDirty = true;
        this.mColor = Color.WHITE;
        this.mCos = new float[3];
        this.mSin = new float[3];
        this.mDots = new ArrayList();
        this.mRestartListener = new RestartAnimatorListener(this);
        this.mPaint = new Paint();
        this.mPaint.setStyle(Style.FILL);
        this.mPaint.setFilterBitmap(true);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mDotRadius = dotRadius;
        this.mDotCount = dotCount;
    }

    public void setAnimatorUpdateListener(AnimatorUpdateListener listener) {
        this.mUpdateListener = listener;
    }

    public AnimatorUpdateListener getAnimatorUpdateListener() {
        return this.mUpdateListener;
    }

    public void setAlpha(float alpha) {
        this.mAlpha = alpha;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void show() {
        this.setAlpha(DEFAULT_ALPHA);
    }

    public void hide() {
        this.setAlpha(0.0F);
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public int getColor() {
        return this.mColor;
    }

    public void setDotRadius(float dotRadius) {
        this.mDotRadius = dotRadius;
        this.mDirty = true;
    }

    public float getDotRadius() {
        return this.mDotRadius;
    }

    public void setDotCount(int dotCount) {
        this.mDotCount = dotCount;
        this.mDirty = true;
    }

    public int getDotCount() {
        return this.mDotCount;
    }

    public void setLength(float length) {
        this.mLength = length;
        this.mDirty = true;
    }

    public float getLength() {
        return this.mLength;
    }

    /**
     * Example: 0° points along +x, so with y growing downward 90° points down. The ±120° entries
     * give the two back corners of the tip triangle.
     */
    public void setDirection(float direction) {
        this.mDirection = direction;
        double radians = Math.toRadians((double)this.mDirection);
        this.mCos[0] = (float)Math.cos(radians);
        this.mSin[0] = (float)Math.sin(radians);
        radians = Math.toRadians((double)(this.mDirection + 120.0F));
        this.mCos[1] = (float)Math.cos(radians);
        this.mSin[1] = (float)Math.sin(radians);
        radians = Math.toRadians((double)(this.mDirection - 120.0F));
        this.mCos[2] = (float)Math.cos(radians);
        this.mSin[2] = (float)Math.sin(radians);
        this.mDirty = true;
    }

    public float getDirection() {
        return this.mDirection;
    }

    public void setStartX(float startX) {
        this.mStartX = startX;
    }

    public float getStartX() {
        return this.mStartX;
    }

    public void setStartY(float startY) {
        this.mStartY = startY;
    }

    public float getStartY() {
        return this.mStartY;
    }

    public void setScaleX(float scaleX) {
        this.mScaleX = scaleX;
    }

    public float getScaleX() {
        return this.mScaleX;
    }

    public void setScaleY(float scaleY) {
        this.mScaleY = scaleY;
    }

    public float getScaleY() {
        return this.mScaleY;
    }

    public void setGlowLength(float glowLength) {
        this.mGlowLength = glowLength;
    }

    public float getGlowLength() {
        return this.mGlowLength;
    }

    /**
     * Brightness rises linearly from mAlpha to 1 as the glow length nears index * mGap. With
     * mAlpha 0.5, mGap 30 and glow 45, index 1 gives distance 15 and alpha 0.75, while index 3
     * gives distance 45 and stays 0.5. When mGap is 0, every index returns mAlpha.
     */
    final float getAlphaAtIndex(int index) {
        float distance = Math.abs(this.mGlowLength - (float)index * this.mGap);
        float alpha;
        if(distance >= this.mGap) {
            alpha = this.mAlpha;
        } else {
            float baseAlpha = this.mAlpha;
            float range = 1.0F - this.mAlpha;
            alpha = baseAlpha + range * (1.0F - distance / this.mGap);
        }

        return alpha;
    }

    /**
     * Example: length 90 with 3 dots gives gap 30, dots at 0, 30 and 60 along the direction, and
     * the arrow at 90, since i equals mDotCount after the loop.
     */
    private void updatePoints() {
        if(this.mDirty) {
            this.mDots.clear();
            this.mGap = this.mLength / (float)this.mDotCount;
            this.mDots.add(new Dot(this, 0.0F, 0.0F));

            int i;
            for(i = 1; i < this.mDotCount; ++i) {
                this.mDots.add(new Dot(this, (float)i * this.mCos[0] * this.mGap, (float)i * this.mSin[0] * this.mGap));
            }

            this.mArrow = new Arrow(this, (float)i * this.mCos[0] * this.mGap, (float)i * this.mSin[0] * this.mGap);
            this.updateGlowAnimator();
            this.mDirty = false;
        }

    }

    /**
     * Animates glowLength through setGlowLength from 0 to gap * (count + 2), so the peak passes
     * every dot and the arrow and then moves one gap beyond. The update listener is captured here,
     * so setAnimatorUpdateListener must be called before the geometry is built.
     */
    private void updateGlowAnimator() {
        this.mGlowAnimator = ObjectAnimator.ofFloat(this, "glowLength", new float[]{0.0F, this.mGap * (float)(this.mDotCount + 2)});
        this.mGlowAnimator.setStartDelay(GLOW_INTERVAL);
        this.mGlowAnimator.setDuration(GLOW_DURATION);
        this.mGlowAnimator.addUpdateListener(this.mUpdateListener);
    }

    public void expand(long duration, long delay, float scale) {
        PropertyAnimatorHelper helper = PropertyAnimatorHelper.animate(this, duration, new Object[]{"ease", Interpolators.EASE, "alpha", Float.valueOf(DEFAULT_ALPHA), "scaleX", Float.valueOf(scale), "scaleY", Float.valueOf(scale), "delay", Long.valueOf(delay), "onUpdate", this.mUpdateListener});
        helper.animator.start();
    }

    public void collapse(long duration, long delay, float scale) {
        this.stopGlow();
        PropertyAnimatorHelper helper = PropertyAnimatorHelper.animate(this, duration, new Object[]{"ease", Interpolators.EASE, "alpha", Float.valueOf(0.0F), "scaleX", Float.valueOf(scale), "scaleY", Float.valueOf(scale), "delay", Long.valueOf(delay), "onUpdate", this.mUpdateListener});
        helper.animator.start();
    }

    /**
     * The animator exists only after the first draw, so calling this earlier does nothing. A glow
     * that has already started is not started again.
     */
    public void startGlow() {
        if(this.mGlowAnimator != null && !this.mGlowAnimator.isStarted()) {
            this.mGlowAnimator.addListener(this.mRestartListener);
            this.mGlowAnimator.start();
        }

    }

    /**
     * All animator listeners, including the restart one, are removed before end() so they do not
     * react to the end. glowLength is reset afterwards because end() leaves it at the final value.
     */
    public void stopGlow() {
        if(this.mGlowAnimator != null) {
            this.mGlowAnimator.removeAllListeners();
            this.mGlowAnimator.end();
            this.mGlowLength = 0.0F;
        }

    }

    /**
     * Scaling about the start point and then translating keeps the dots in local coordinates with
     * the origin at the start. Setting the colour also resets the alpha, so each shape sets its
     * own alpha afterwards.
     */
    public void draw(Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(this.mScaleX, this.mScaleY, this.mStartX, this.mStartY);
        canvas.translate(this.mStartX, this.mStartY);
        this.mPaint.setColor(this.mColor);
        this.updatePoints();
        int index = 0;

        Dot dot;
        // The index counts up from 0 in list order, matching each dot's position along the line.
        for(Iterator iterator = this.mDots.iterator(); iterator.hasNext(); dot.drawCanvas(canvas, index++)) {
            dot = (Dot)iterator.next();
        }

        this.mArrow.drawCanvas(canvas);
        canvas.restore();
    }
}
