/*
 * Builds a filled triangle for the tip of a DotArrow. Its three corners lie at the owner's three
 * precomputed angles, twice the dot radius from the given point. It is drawn with the owner's
 * paint, using the glow alpha for the slot after the last dot.
 */
package com.telrara.custom;

import android.graphics.Canvas;
import android.graphics.Path;

class Arrow {
    private float alpha;
    private Path path;
    final DotArrow dotArrow;

    Arrow(DotArrow owner, float x, float y) {
        super();
        this.dotArrow = owner;
        this.path = new Path();
        // With mDotRadius 5 each corner sits 10 px from (x, y). Corner 0 points along the arrow's
        // direction, and corners 1 and 2 sit 120° either side of it.
        float size = owner.mDotRadius * 2.0F;
        this.path.moveTo(owner.mCos[0] * size + x, owner.mSin[0] * size + y);
        this.path.lineTo(owner.mCos[1] * size + x, owner.mSin[1] * size + y);
        this.path.lineTo(owner.mCos[2] * size + x, size * owner.mSin[2] + y);
        this.path.close();
    }

    float getAlpha() {
        return this.alpha;
    }

    void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    void drawCanvas(Canvas canvas) {
        // Dots use alpha indices 1 to mDotCount, so the arrow takes the next index and the glow
        // sweep reaches it last.
        this.dotArrow.mPaint.setAlpha(Math.round(255.0F * this.dotArrow.getAlphaAtIndex(this.dotArrow.mDotCount + 1)));
        canvas.drawPath(this.path, this.dotArrow.mPaint);
    }
}
