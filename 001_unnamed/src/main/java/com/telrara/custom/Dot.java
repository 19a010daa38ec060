/*
 * Represents one round dot of a DotArrow, centred at a fixed point in the arrow's local
 * coordinates. Its radius, paint and glow alpha are read from the owner when drawing.
 */
package com.telrara.custom;

import android.graphics.Canvas;
import android.graphics.PointF;

class Dot {
    private float alpha;
    private PointF center;
    final DotArrow dotArrow;

    Dot(DotArrow owner, float x, float y) {
        super();
        this.dotArrow = owner;
        this.center = new PointF(x, y);
    }

    float getAlpha() {
        return this.alpha;
    }

    void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * A 0-based index of 0 maps to glow index 1, so when the glow length equals one gap the first
     * dot is fully bright.
     */
    void drawCanvas(Canvas canvas, int index) {
        this.dotArrow.mPaint.setAlpha(Math.round(255.0F * this.dotArrow.getAlphaAtIndex(index + 1)));
        canvas.drawCircle(this.center.x, this.center.y, this.dotArrow.mDotRadius, this.dotArrow.mPaint);
    }
}
