/*
 * Checks RoundCornerFrameLayout's clipping by drawing it, with a red child, into a bitmap and
 * reading single pixels. With roundCornerRadius set, the corner pixel stays transparent while the
 * centre is red. With no attribute, the corner is painted red too.
 */
package com.renrolin.retouch.removeobject.photo.View;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import com.renrolin.retouch.removeobject.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes the clipping actually rasterised, so getPixel reads real drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerFrameLayoutTest {

    @Test
    public void radiusLeavesCornersUnpaintedAndNoRadiusPaintsThem() {
        Bitmap rounded = draw(Robolectric.buildAttributeSet().addAttribute(R.attr.roundCornerRadius, "20px").build());
        // Pixel (0,0) lies outside a 20px corner arc, so it stays 0, fully transparent, when the
        // layout clips.
        assertEquals(0, rounded.getPixel(0, 0));
        assertEquals(Color.RED, rounded.getPixel(50, 50));
        Bitmap square = draw(Robolectric.buildAttributeSet().build());
        // Without the attribute the same corner pixel is painted, so the clipping depends on the
        // radius alone.
        assertEquals(Color.RED, square.getPixel(0, 0));
    }

    // Lays out a 100x100 layout with a red child filling it and draws it.
    private static Bitmap draw(AttributeSet attrs) {
        RoundCornerFrameLayout layout = new RoundCornerFrameLayout(RuntimeEnvironment.getApplication(), attrs);
        View child = new View(layout.getContext());
        child.setBackgroundColor(Color.RED);
        // -1 is MATCH_PARENT for width and height, so the red child covers the whole 100x100.
        layout.addView(child, -1, -1);
        int spec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
