/*
 * Robolectric tests of SPE_AdjustActivity on a 2 x 1 thumbnail, a grey pixel and a red pixel, read
 * back through the shown drawable's bitmap. Each test drives sliders, tabs or buttons and checks
 * pixels, the view's colour filter, panel visibility or what AppState holds afterwards. start()
 * must run before every test, since the activity reads the static AppState fields when built.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustTest {
    /**
     * Mid-grey, so scale edits show plainly: half of 128 is 64.
     */
    static final int GREY = Color.rgb(128, 128, 128);
    Bitmap thumb;
    SPE_AdjustActivity a;

    @Before
    public void start() {
        // Static state, cleared so images from an earlier test do not carry over.
        AppState.savedImages.clear();
        // Left pixel grey, right pixel red.
        thumb = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        thumb.setPixel(0, 0, GREY);
        thumb.setPixel(1, 0, Color.rgb(200, 0, 0));
        // Set before the build, as the compareImage checks right after setup depend on it.
        AppState.thumbnailBitmap = thumb;
        a = Robolectric.buildActivity(SPE_AdjustActivity.class).setup().get();
    }

    static void near(int expected, int actual) {
        // Allows 1 level of rounding from float matrix maths.
        assertTrue("expected " + expected + " got " + actual, Math.abs(expected - actual) <= 1);
    }

    int shown(int x) {
        // Reads the bitmap the view draws, so edits made on the bitmap show here, while a filter
        // set on the view does not and is read separately.
        return ((BitmapDrawable) a.gpu_original.getDrawable()).getBitmap().getPixel(x, 0);
    }

    @Test
    public void slidersChangeTheImageAsTheirMatricesSay() {
        // Hue 90 (cos 0, sin 1) after saturation 255/256; glow 0 leaves the channels unchanged.
        a.Huebar.setProgress(315);
        int grey = shown(0), red = shown(1);
        near(Color.red(grey), Color.green(grey));
        near(Color.red(grey), Color.blue(grey));
        // Grey stays at 128 through the hue turn.
        near(128, Color.red(grey));
        near(0, Color.red(red));
        near(71, Color.green(red));
        near(0, Color.blue(red));

        // Red level 128 of 255; blue gains one level.
        a.Huebar.setProgress(225);
        a.RGBred.setProgress(128);
        grey = shown(0);
        // Red at level 128 of 255 scales grey 128 to about 64, while green stays.
        near(64, Color.red(grey));
        near(128, Color.green(grey));
        near(129, Color.blue(grey));

        // Temperature 100 is the table's last entry, (255, 161, 72), as a tint on the view.
        a.Tempbar.setProgress(100);
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) a.gpu_original.getColorFilter()).getColorMatrix(m);
        float[] v = m.getArray();
        // Indices 0, 6 and 12 are the R, G and B scales on the 4 x 5 matrix's diagonal: 255/255,
        // 161/255 and 72/255.
        assertEquals(1f, v[0], 1e-6);
        assertEquals(161 / 255f, v[6], 1e-6);
        assertEquals(72 / 255f, v[12], 1e-6);
    }

    @Test
    public void bothChainsKeepEveryEditAndLevelsStayInTheirChannel() {
        // Vibrance 0 is greyscale: the red pixel becomes the grey of its luminance, not black.
        a.Vibrance.setProgress(0);
        int red = shown(1);
        near(60, Color.red(red));
        near(60, Color.green(red));
        near(61, Color.blue(red));

        // Lightness +50 keeps the vibrance, and a vibrance move keeps the lightness.
        a.Lightbar.setProgress(250);
        int lit = shown(1);
        // 60 plus the lightness of 50 gives 110.
        near(110, Color.red(lit));
        near(110, Color.green(lit));
        a.Vibrance.setProgress(1);
        a.Vibrance.setProgress(0);
        // Exact equality: moving vibrance away and back must give the same pixel.
        assertEquals(lit, shown(1));

        // Green 400 boosts green alone, before the lightness; a glow move keeps it.
        a.Vibrance.setProgress(1);
        a.RGBgreen.setProgress(400);
        int grey = shown(0);
        // Red and blue at 178 and 179 are grey 128 plus the kept 50, so only green rose, to 251.
        near(178, Color.red(grey));
        near(251, Color.green(grey));
        near(179, Color.blue(grey));
        a.Glowbar.setProgress(1);
        a.Glowbar.setProgress(0);
        assertEquals(grey, shown(0));
    }

    @Test
    public void compareShowsTheOriginalWhilePressed() {
        // Same instance, not a copy of the thumbnail.
        assertSame(thumb, ((BitmapDrawable) a.compareImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, a.compareImage.getVisibility());
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        a.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, a.compareImage.getVisibility());
    }

    @Test
    public void nextCapturesTheFrameAndBackLeavesTheThumbnail() {
        a.Tempbar.setProgress(100);
        a.findViewById(R.id.adjust_Next).performClick();
        // Next replaces the static thumbnail with a capture of the frame's size.
        Bitmap out = AppState.thumbnailBitmap;
        assertNotSame(thumb, out);
        assertEquals(a.adjust_FlMain.getWidth(), out.getWidth());
        assertEquals(a.adjust_FlMain.getHeight(), out.getHeight());
        // The grey half, tinted by the temperature filter.
        int p = out.getPixel(out.getWidth() / 8, out.getHeight() / 2);
        near(128, Color.red(p));
        near(81, Color.green(p));
        near(36, Color.blue(p));
        assertTrue(a.isFinishing());

        // Rebuilds with a fresh thumbnail and activity, so Back is tested apart from Next.
        start();
        a.findViewById(R.id.adjust_Back).performClick();
        assertSame(thumb, AppState.thumbnailBitmap);
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachTabShowsOnlyItsPanel() {
        // The two arrays are index-aligned: tab t must show panels[t] only.
        int[] tabs = {R.id.lll_Hue, R.id.lll_Sat, R.id.lll_Br, R.id.lll_Cont, R.id.lll_Temp,
                R.id.lll_Glow, R.id.lll_Lightness, R.id.lll_Vibrance, R.id.lll_RGB};
        View[] panels = {a.Huepanel, a.Saturationpanel, a.brightnessPanel, a.ContrastPanel, a.TempPanel,
                a.GlowPanel, a.LightnessPanel, a.VibrancePanel, a.RGBpanel};
        for (int t = 0; t < tabs.length; t++) {
            a.findViewById(tabs[t]).performClick();
            for (int p = 0; p < panels.length; p++) {
                assertEquals(p == t ? View.VISIBLE : View.GONE, panels[p].getVisibility());
            }
        }
        // After the loop the last tab clicked is RGB, whose text must carry the highlight colour.
        assertEquals(a.getColor(R.color.custom_main), a.RgbText.getCurrentTextColor());
    }
}
