/*
 * Tests the effects editor on a 40x20 PNG of the single colour IN, loaded through
 * AppState.shareText in start. layout forces a 320x470 window so the views get real sizes. through
 * draws IN with a view's colour filter into one pixel, so effects are compared by their output
 * rather than by filter object. thumb finds the n-th effect thumbnail by resource name, and touch
 * sends one motion event at a given x. Tests cover effect selection, saving with and without a
 * held ad, a failed save, the adjust round trip and back.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;
import com.renrolin.retouch.removeobject.photo.Subfile.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditeTest {
    static final int IN = Color.rgb(200, 100, 50);
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SPE_Image_Edite a;

    @Before
    public void start() throws Exception {
        // 40x20 of one colour: fitCenter shows it 320x160 in the middle of the 320x320 frame.
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(IN);
        File f = tmp.newFile("in.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The editor reads its input path from this static, so it must be set before the activity
        // is built.
        AppState.shareText = Uri.fromFile(f).toString();
        a = Robolectric.buildActivity(SPE_Image_Edite.class).setup().get();
    }

    void layout() {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 320x470 whatever the display size, giving the
        // 320x320 frame that start's comment describes.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }

    /** The colour IN drawn through the view's colour filter. */
    static int through(ImageView v) {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColor(IN);
        // Only the filter is copied, not the view's bitmap or layout, so the check sees the effect
        // alone; a null filter leaves IN unchanged.
        p.setColorFilter(v.getColorFilter());
        new Canvas(b).drawPaint(p);
        return b.getPixel(0, 0);
    }

    ImageView thumb(int n) {
        // Position 0 is named ef_original; the others are ef1, ef2 and so on.
        String id = n == 0 ? "ef_original" : "ef" + n;
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    static void near(int expected, int actual) {
        // A tolerance of 3 absorbs rounding in the filter maths.
        assertTrue("expected " + expected + " got " + actual, Math.abs(expected - actual) <= 3);
    }

    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // y is fixed at 10 and metaState at 0; only x matters for the horizontal list.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    @Test
    public void thumbnailsAndEffectListSetThePairedEffect() {
        Set<Integer> seen = new HashSet<>();
        // Counting down ends on effect 0, so the image is left unfiltered for the checks that
        // follow.
        for (int n = 22; n >= 0; n--) {
            thumb(n).performClick();
            assertEquals(through(thumb(n)), through(a.mainImage));
            seen.add(through(a.mainImage));
        }
        // Effect 0 clears; 1 to 20, ef21 and ef22 all differ from it and from each other.
        assertNull(a.mainImage.getColorFilter());
        assertEquals(23, seen.size());
        // ef21 and ef22 scale R, G, B by 1.1953125, 0.671875, 0.3984375; alpha by 0.7265625 and
        // 1.8671875 (clamped).
        int e21 = through(thumb(21)), e22 = through(thumb(22));
        // Worked: 255 × 0.7265625 ≈ 185, and 255 × 1.8671875 clamps to 255; IN's channels 200, 100
        // and 50 scale to about 239, 67 and 20.
        near(185, Color.alpha(e21));
        near(255, Color.alpha(e22));
        for (int c : new int[] {e21, e22}) {
            near(239, Color.red(c));
            near(67, Color.green(c));
            near(20, Color.blue(c));
        }

        // The Effect button shows the list; a drag scrolls it, a tap picks the item under it.
        a.findViewById(R.id.effect).performClick();
        layout();
        HorizontalListView list = a.findViewById(R.id.effectlist);
        // The list holds children for positions 0 to 16, the same range the loop below taps.
        assertEquals(17, list.getChildCount());
        touch(list, MotionEvent.ACTION_DOWN, 200);
        touch(list, MotionEvent.ACTION_MOVE, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        // A drag from x 200 to x 100 scrolls by the 100 px moved.
        assertEquals(100, list.getScrollX());
        // The drag alone selects nothing, so no filter is set yet.
        assertNull(a.mainImage.getColorFilter());
        for (int p = 16; p >= 0; p--) {
            View item = list.getChildAt(p);
            // Child bounds are in content coordinates, so the 100 px scroll is subtracted to hit
            // each item's centre on screen.
            float x = (item.getLeft() + item.getRight()) / 2f - 100;
            touch(list, MotionEvent.ACTION_DOWN, x);
            touch(list, MotionEvent.ACTION_UP, x);
            assertEquals(through(thumb(p)), through(a.mainImage));
            // Each list row shows its own effect, the same as thumbnail p.
            assertEquals(through(thumb(p)), through((ImageView) item));
        }
        // A row handed back for reuse shows the new position's effect.
        ImageView first = (ImageView) list.getChildAt(0);
        // Passing row 0 as the view to reuse checks that the adapter rebinds it instead of keeping
        // position 0's filter.
        list.getAdapter().getView(3, first, list);
        assertEquals(through(thumb(3)), through(first));
    }

    /** Greyscale, then Save: the JPEG holds the frame's 320x160 picture area, grey. */
    void checkSaved() {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SPE_ShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        File out = new File(AppState.shareUri);
        // Saves go to the "Remover Objects" folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Remover Objects"),
                out.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // Only the 320x160 picture area is written, not the whole 320x320 frame.
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
        assertEquals(320, AppState.previewBitmap.getWidth());
        assertEquals(160, AppState.previewBitmap.getHeight());
        int px = saved.getPixel(160, 80);
        // All three channels come out equal at about 124, so the saved centre pixel is grey rather
        // than IN.
        near(124, Color.red(px));
        near(124, Color.green(px));
        near(124, Color.blue(px));
    }

    @Test
    public void saveWritesTheFrameAndOpensShare() {
        // setup() has already delivered an ad; no ad is held until it loads.
        a.interstitialAd = null;
        layout();
        // ef1 is the greyscale effect that checkSaved looks for.
        a.ef1.performClick();
        a.findViewById(R.id.save).performClick();
        checkSaved();
    }

    @Test
    public void saveWithAHeldAdWaitsForItsDismissal() {
        // Running the looper delivers an ad, so one is held at save time.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.interstitialAd);
        layout();
        a.ef1.performClick();
        a.findViewById(R.id.save).performClick();
        // Nothing starts until the held ad's work on the looper runs.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        checkSaved();
    }

    @Test
    public void failedSaveSaysSoAndStaysOnTheEditor() throws Exception {
        a.interstitialAd = null;
        layout();
        // A file where the folder should be, so the JPEG can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Remover Objects").createNewFile());
        a.findViewById(R.id.save).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // The failure shows the save_error text as a toast.
        assertEquals(a.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adjustRoundTripsTheCroppedCapture() {
        a.interstitialAd = null;
        layout();
        a.findViewById(R.id.ll_Adjust).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SPE_AdjustActivity.class.getName(), r.intent.getComponent().getClassName());
        // The result below is matched against request code 1.
        assertEquals(1, r.requestCode);
        assertEquals(320, AppState.thumbnailBitmap.getWidth());
        assertEquals(160, AppState.thumbnailBitmap.getHeight());
        // The capture is the unfiltered picture area, so its centre pixel is exactly IN.
        assertEquals(IN, AppState.thumbnailBitmap.getPixel(160, 80));
        assertEquals(View.GONE, a.effectLayout.getVisibility());

        Bitmap edited = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        // The editor shows whatever bitmap AppState.thumbnailBitmap holds on return, checked by
        // identity.
        AppState.thumbnailBitmap = edited;
        // The data intent can be null because the result is read from AppState, not from the
        // intent.
        shadowOf(a).receiveResult(r.intent, android.app.Activity.RESULT_OK, null);
        assertSame(edited, ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap());
    }

    @Test
    public void backFinishesAndDropsTheCaptures() {
        AppState.previewBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Both statics point at one bitmap, and back must clear both references.
        AppState.thumbnailBitmap = AppState.previewBitmap;
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertNull(AppState.previewBitmap);
        assertNull(AppState.thumbnailBitmap);
    }
}
