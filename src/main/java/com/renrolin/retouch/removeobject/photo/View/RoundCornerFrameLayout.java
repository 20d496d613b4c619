/*
 * Clips all child drawing of this FrameLayout to a rounded rectangle that fills the view, with the
 * radius read from styled attributes at construction. onSizeChanged rebuilds the shared clipPath
 * for each new size, and dispatchDraw applies it around the children's drawing.
 */
package com.renrolin.retouch.removeobject.photo.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ui.attrs.ThemeAttrs;

public class RoundCornerFrameLayout extends FrameLayout {
    public final Path clipPath = new Path();
    public float cornerRadius = 0f;

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.strokeAttrs, 0, 0);
        try {
            // Index 0 is the first attribute in ThemeAttrs.strokeAttrs; when it is unset, the
            // radius stays 0 and corners are square.
            cornerRadius = a.getDimension(0, 0f);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Saving and restoring limits the clip to the children, so drawing done after dispatchDraw
        // is not clipped.
        int back = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(back);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without reset, the rectangle for the old size would stay in the path alongside the new
        // one.
        clipPath.reset();
        clipPath.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
}
