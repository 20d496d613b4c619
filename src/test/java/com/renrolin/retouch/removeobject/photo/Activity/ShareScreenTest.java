/*
 * Tests the share screen and the save-size picker. start writes an 8x8 PNG to external storage and
 * sets AppState.shareUri before building SPE_ShareActivity, which reads that path. The tests check
 * that the chooser and the per-app send intents carry the file's Uri, and that Home waits for a
 * held interstitial before starting a cleared home task. They also check that
 * SPE_DialogSaveSendActivity returns the tapped row.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {

    /** Saves a small PNG, points AppState.shareUri at it and opens the share screen. */
    static SPE_ShareActivity start() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.shareUri = file.getPath();
        return Robolectric.buildActivity(SPE_ShareActivity.class).setup().get();
    }

    @Test
    public void showsImageAndSendsItToAppsOrChooser() throws Exception {
        SPE_ShareActivity activity = start();
        assertNotNull(activity.finalImg.getDrawable());
        // Every share intent is expected to carry this file Uri as its stream.
        Uri stream = Uri.fromFile(new File(AppState.shareUri));
        ShadowActivity shadow = shadowOf(activity);
        activity.shareMoreButton.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent more = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(stream, more.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities makes a start with no matching activity throw, so a missing target app
        // can't pass silently and the screen's own missing-app path is exercised.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        int[] ids = {R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook};
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        String[] names = {"WhatsApp", "Instagram", "Facebook"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(ids[i]).performClick();
            // Before the target is registered, the tap shows a toast and starts nothing.
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadow.getNextStartedActivity());

            // Registers an activity in the target package that accepts image sends, so the next
            // tap resolves to that package.
            ComponentName app = new ComponentName(apps[i], apps[i] + ".Share");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addActivityIfNotPresent(app);
            packages.addIntentFilterForActivity(app, filter);
            activity.findViewById(ids[i]).performClick();
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The send goes straight to that package rather than through a chooser.
            assertEquals(apps[i], sent.getPackage());
            assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void homeGoesToMainAfterHeldAdAndBackFinishes() throws Exception {
        // The loop runs the Home path first without and then with a held ad, each time on a
        // freshly started screen.
        for (boolean held : new boolean[] {false, true}) {
            SPE_ShareActivity activity = start();
            if (held) {
                activity.homeButton.performClick();
                // With a held ad, Home neither starts the next screen nor finishes until the
                // looper runs.
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertFalse(activity.isFinishing());
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                activity.interstitialAd = null;
                activity.homeButton.performClick();
            }
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(SPE_MainActivity.class.getName(), home.getComponent().getClassName());
            // Exactly these two flags, so the home screen starts as the root of a new, cleared
            // task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
            assertTrue(activity.isFinishing());
        }
        SPE_ShareActivity activity = start();
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveListReturnsTappedRowWithResultOk() {
        // The row labels come from the save_items extra; three strings give three rows.
        Intent intent = new Intent().putStringArrayListExtra("save_items",
                new ArrayList<>(Arrays.asList("Small", "Medium", "Large")));
        SPE_DialogSaveSendActivity activity =
                Robolectric.buildActivity(SPE_DialogSaveSendActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.save_list);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        // The tapped position is kept in a static field for the caller, alongside RESULT_OK.
        assertEquals(1, SPE_DialogSaveSendActivity.selectedIndex);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
