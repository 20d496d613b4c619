/*
 * Drives the home screen through its gallery buttons, store links and exit dialog. start grants
 * camera and storage permissions before building the activity, so no permission request interrupts
 * setup. idle drains the main looper, which is where a held interstitial lets the gated action go
 * ahead. assertChooser takes the next started-for-result intent, checks that it is an image
 * chooser with the expected pending count, and returns it so a picked result can be fed back.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    SPE_MainActivity start() {
        // Granting all three up front keeps the permission flow out of these tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SPE_MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that the image chooser was asked for with request 301 and the given count set. */
    static Intent assertChooser(ShadowActivity shadow, int count) {
        // This call consumes the recorded start, so a second call sees the next one.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(301, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent picker = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Each gallery button stores its own count: the three buttons give 1, 2 and 3 in order.
        assertEquals(count, AppState.pendingCount);
        return started.intent;
    }

    @Test
    public void galleryButtonsOpenChooserAndPickOpensEditor() {
        SPE_MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        int[] ids = {R.id.GalleryBtn, R.id.GalleryBtn1, R.id.GalleryBtn2};
        for (int i = 0; i < 3; i++) {
            assertNotNull(activity.interstitialAd);
            // Reset first, so the check below proves that this button set the count and not an
            // earlier one.
            AppState.pendingCount = 0;
            activity.findViewById(ids[i]).performClick();
            // A held ad delays the chooser; it appears only after idle.
            assertNull(shadow.getNextStartedActivityForResult());
            idle();
            assertChooser(shadow, i + 1);
        }
        // With no ad held, the click opens the chooser immediately, with no idle needed.
        activity.interstitialAd = null;
        activity.findViewById(R.id.GalleryBtn).performClick();
        Intent chooser = assertChooser(shadow, 1);

        Uri picked = Uri.parse("content://media/picked/7");
        // Feeding back a content Uri starts the retouch editor with that Uri as its data and
        // finishes the home screen.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(SPE_TouchRetouchActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAndPromotionButtonsOpenPlayStore() {
        SPE_MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        int[] ids = {R.id.rate, R.id.AirBlushADS, R.id.GalleryADS, R.id.primiumApp};
        // The rate button opens this app's own details page; the other three open store searches.
        String[] urls = {"apps/details?id=" + activity.getPackageName(),
                "search?q=AirBlush", "search?q=Gallery", "search?q=Premium"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://play.google.com/store/" + urls[i], view.getDataString());
        }
    }

    /** Presses Back and taps "Yes" (the negative button) in Exit?; runs only that tap's task. */
    static void exitYes(SPE_MainActivity activity) {
        activity.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Stopping after one task leaves the held-ad case unfinished, so the test can check that
        // state before idling.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void exitYesFinishesAfterHeldAdIsDismissed() {
        SPE_MainActivity activity = start();
        // With no ad held, Yes finishes the activity within that single task.
        activity.interstitialAd = null;
        exitYes(activity);
        assertTrue(activity.isFinishing());

        activity = start();
        // A new activity holds a fresh ad, so Yes alone doesn't finish it; the later idle lets the
        // ad path complete, and only then does the activity finish.
        exitYes(activity);
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
