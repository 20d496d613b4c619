/*
 * Covers the home screen's permission request and its exit dialog. With only the camera granted,
 * setup asks for just the two storage permissions under request code 1011.
 * onRequestPermissionsResult is then called directly to show that the toast follows the first
 * result only, and that an empty result counts as denied. A second activity with everything
 * granted asks for nothing. The back test checks the dialog's text and that No closes the dialog
 * without finishing the activity.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPermissionsTest {

    @Test
    public void asksOnlyForMissingPermissionsAndToastsTheFirstResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SPE_MainActivity home = Robolectric.buildActivity(SPE_MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Order matters: write storage is requested before read storage.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1011, request.requestCode);

        String[] asked = request.requestedPermissions;
        // The first result is denied and the second granted, yet the toast says denied, so only
        // index 0 decides.
        home.onRequestPermissionsResult(1011, asked, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("All Permission Denied", ShadowToast.getTextOfLatestToast());
        home.onRequestPermissionsResult(1011, asked, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("All Permission Granted", ShadowToast.getTextOfLatestToast());
        // Empty arrays still give the denied toast instead of failing on index 0.
        home.onRequestPermissionsResult(1011, new String[0], new int[0]);
        assertEquals("All Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SPE_MainActivity granted = Robolectric.buildActivity(SPE_MainActivity.class).setup().get();
        // Null here means no request was made at all.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void backAsksToExitAndNoKeepsHomeOpen() {
        SPE_MainActivity home = Robolectric.buildActivity(SPE_MainActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Do you want to Exit? ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button carries Yes and the positive carries No, so the other tests press
        // buttons by these constants accordingly.
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        Button no = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No", no.getText().toString());
        no.performClick();
        // Idling lets the dismissal finish before the showing and finishing checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
