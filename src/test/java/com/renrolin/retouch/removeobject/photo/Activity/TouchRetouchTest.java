/*
 * Drives SPE_TouchRetouchActivity as a user would. Each test writes an image to a file or
 * registers it under a content URI, starts the activity with that URI as intent data, and answers
 * the size dialog the activity shows. The helpers chain as file(png()), then open(), then pick().
 * opened() runs that sequence with the full-size choice for tests that need an image already
 * loaded. Checks read the activity's fields (bitmap, buttons, interstitialAd, redoPending), the
 * static imageFile and AppState.shareText, and Robolectric's shadows of toasts, logs, started
 * activities and the main looper.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.share.util.AppState;
import app.share.util.ImageUtils;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes PNG compression and BitmapFactory decoding work on real pixels, so sizes
 * read back match what was written. The ReadingMedia shadow is installed for every test in the
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TouchRetouchTest.ReadingMedia.class)
public class TouchRetouchTest {

    /** Robolectric's getBitmap returns a blank 100x100 bitmap; this reads the bytes as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws Exception {
            // decodeStream yields null for bytes it can't decode, such as the text file in
            // emptyUriAndNonImageShowError.
            try (InputStream in = cr.openInputStream(uri)) { return BitmapFactory.decodeStream(in); }
        }
    }

    /**
     * A blank 40x20 image as PNG bytes. Every size label the tests expect is computed from 40x20;
     * for example, half gives 20 x 10.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Uri file(byte[] bytes) throws Exception {
        File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(bytes); }
        return Uri.fromFile(f);
    }

    /**
     * setup() runs the activity through create, start and resume, so the size dialog shown at
     * start-up is ready for pick() when this returns.
     */
    static SPE_TouchRetouchActivity open(Uri uri) {
        return Robolectric.buildActivity(SPE_TouchRetouchActivity.class, new Intent().setData(uri)).setup().get();
    }

    /** Picks the dialog's item and returns its label. */
    static String pick(int item) {
        // Takes whichever dialog was shown last, so pick() must follow open() before anything else
        // shows a dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reading the label through the adapter checks the text shown for that row, such as "1/2
        // (20 x 10)".
        String label = String.valueOf(d.getListView().getAdapter().getItem(item));
        // A null view with the index as both position and id fires the dialog's item listener as a
        // tap would.
        d.getListView().performItemClick(null, item, item);
        return label;
    }

    static SPE_TouchRetouchActivity opened() throws Exception {
        SPE_TouchRetouchActivity a = open(file(png()));
        // Item 0 is full size, so the activity ends up holding the 40x20 image.
        pick(0);
        return a;
    }

    @Test
    public void pickedFileOpensAtPickedSize() throws Exception {
        SPE_TouchRetouchActivity a = open(file(png()));
        // Before a size is picked nothing is loaded, so redo and save stay disabled.
        assertFalse(a.redoButton.isEnabled() || a.saveButton.isEnabled());
        // Item 1 halves each side of the 40x20 image: 40 / 2 = 20 and 20 / 2 = 10.
        assertEquals("1/2 (20 x 10)", pick(1));
        assertTrue(a.redoButton.isEnabled() && a.saveButton.isEnabled());
        assertEquals(Arrays.asList(20, 10), Arrays.asList(a.bitmap.getWidth(), a.bitmap.getHeight()));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) a.findViewById(R.id.retouch_image)).getDrawable()).getBitmap();
        // The ImageView shows the very bitmap object the activity holds.
        assertSame(a.bitmap, shown);

        // A second activity on a fresh file checks that item 0 keeps the full 40 x 20.
        a = open(file(png()));
        assertEquals("Full size (40 x 20)", pick(0));
        assertEquals(Arrays.asList(40, 20), Arrays.asList(a.bitmap.getWidth(), a.bitmap.getHeight()));
    }

    @Test
    public void emptyUriAndNonImageShowError() throws Exception {
        // Uri.EMPTY and a text file both fail to load. Toasts are reset each round, so the toast
        // checked belongs to this round.
        for (Uri uri : new Uri[]{Uri.EMPTY, file("not an image".getBytes())}) {
            ShadowToast.reset();
            SPE_TouchRetouchActivity a = open(uri);
            assertEquals(a.getString(R.string.text_error), ShadowToast.getTextOfLatestToast());
            // On failure the activity starts SPE_MainActivity and finishes itself.
            assertEquals(SPE_MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void contentUriIsCopiedAndOpened() {
        Uri uri = Uri.parse("content://test.provider/picture");
        // openInputStream on this URI now returns this one registered stream of PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png()));
        SPE_TouchRetouchActivity a = open(uri);
        // A content URI is not read in place: imageFile must point at share_t.jpg in the share
        // folder, and the dialog still reports the 40x20 image.
        assertEquals(new File(ImageUtils.getShareFolder(), "share_t.jpg").getPath(), SPE_TouchRetouchActivity.imageFile);
        assertEquals("Full size (40 x 20)", pick(0));
    }

    @Test
    public void redoWaitsForTheAdWhenOneIsHeld() throws Exception {
        SPE_TouchRetouchActivity a = opened();
        // Idling runs the posted ad load, so an interstitial is held before redo is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.interstitialAd);
        // With an ad held, redo shows it and clears the field. Redo is marked pending instead of
        // calling the engine, so no TouchRetouchLib log exists yet.
        a.redoButton.performClick();
        assertNull(a.interstitialAd);
        assertTrue(a.redoPending);
        assertTrue(ShadowLog.getLogsForTag("TouchRetouchLib").isEmpty());
        // Idling runs the posted shown and dismissed callbacks. After dismissal redo runs once
        // (one log), the pending flag clears, and an ad is held again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("TouchRetouchLib").size());
        assertFalse(a.redoPending);
        assertNotNull(a.interstitialAd);

        // With no ad held, redo calls the engine at once without idling the looper, so the log
        // count reaches 2.
        a.interstitialAd = null;
        a.redoButton.performClick();
        assertEquals(2, ShadowLog.getLogsForTag("TouchRetouchLib").size());
    }

    @Test
    public void saveGoesThroughTheListToTheEffectsEditor() throws Exception {
        SPE_TouchRetouchActivity a = opened();
        a.saveButton.performClick();
        // Save first opens SPE_DialogSaveSendActivity for a result with SAVE_REQUEST, passing the
        // choices in save_items.
        assertEquals(SPE_TouchRetouchActivity.SAVE_REQUEST, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(SPE_DialogSaveSendActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("Save", "Cancel"), list.getStringArrayListExtra("save_items"));

        // The list activity reports its choice through the static selectedIndex, so it is set
        // before RESULT_OK is delivered. Index 1 (Cancel) starts nothing and keeps the activity
        // open.
        SPE_DialogSaveSendActivity.selectedIndex = 1;
        shadowOf(a).receiveResult(list, Activity.RESULT_OK, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // Index 0 (Save) writes the image and opens SPE_Image_Edite. The saved location is passed
        // as a file URI string in AppState.shareText, and the file must decode as JPEG.
        SPE_DialogSaveSendActivity.selectedIndex = 0;
        shadowOf(a).receiveResult(list, Activity.RESULT_OK, null);
        assertEquals(SPE_Image_Edite.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Uri saved = Uri.parse(AppState.shareText);
        assertEquals("file", saved.getScheme());
        BitmapFactory.Options o = new BitmapFactory.Options();
        assertNotNull(BitmapFactory.decodeFile(saved.getPath(), o));
        assertEquals("image/jpeg", o.outMimeType);
    }
}
