/*
 * Checks the saved-images list that is read from the "Remover Objects" folder. write places files
 * of exact byte sizes there before start builds the activity. idle advances the looper by 100 ms
 * so posted work and layout run and view holders exist for row to find. Tests cover which files
 * appear and in what order, the size label, the taps that set AppState.shareUri, and the delete
 * dialog.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.share.util.AppState;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /** Writes a file of the given size into "Remover Objects". */
    static File write(String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Remover Objects");
        // mkdirs returns false without error when the folder already exists, so several files can
        // be written in one test.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs posted tasks and the next layout pass. */
    static void idle() {
        // idleFor also advances the clock, so tasks delayed up to 100 ms run too, not just those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static SPE_MyCreationActivity start() {
        SPE_MyCreationActivity activity = Robolectric.buildActivity(SPE_MyCreationActivity.class).setup().get();
        idle();
        return activity;
    }

    static View row(SPE_MyCreationActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns null for positions that haven't been laid out,
        // so idle must have run first.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsFilesOver1024BytesInDescendingOrderWithSizeInKb() throws IOException {
        File one = write("img_1.png", 3072), three = write("img_3.png", 1025), ten = write("img_10.png", 5000);
        // A file of exactly 1024 bytes is left out; only files over 1024 bytes are listed.
        write("img_2.png", 1024);
        SPE_MyCreationActivity activity = start();
        // The order matches descending string order: img_3 comes before img_10 because '3' > '1',
        // and img_10 comes before img_1 because '0' > '.'.
        assertEquals(Arrays.asList(three.getPath(), ten.getPath(), one.getPath()), SPE_MyCreationActivity.savedPaths);
        // Sizes use integer division by 1024: 1025 gives 1, 5000 gives 4 and 3072 gives 3.
        String[] sizes = {"1 KB", "4 KB", "3 KB"};
        for (int i = 0; i < 3; i++) {
            assertEquals(sizes[i], ((TextView) row(activity, i, R.id.img_size)).getText().toString());
        }
    }

    @Test
    public void thumbnailAndShareIconOpenShareScreenForTheirFile() throws IOException {
        File a = write("a.png", 2000), b = write("b.png", 2000);
        SPE_MyCreationActivity activity = start();
        // Row 0 is b.png, the higher name in descending order.
        row(activity, 0, R.id.iv_creationimage).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPE_ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(b.getPath(), AppState.shareUri);
        row(activity, 1, R.id.imgShare).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(a.getPath(), AppState.shareUri);
    }

    /** Taps a row's delete icon, then the given button of the dialog. */
    static void delete(SPE_MyCreationActivity activity, int position, int button) {
        row(activity, position, R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void deleteYesRemovesFileAndRowNoKeepsThem() throws IOException {
        File a = write("a.png", 2000), b = write("b.png", 2000);
        SPE_MyCreationActivity activity = start();
        // Row 1 is a.png; here Yes is the positive button, and deleting leaves one row and no
        // toast.
        delete(activity, 1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The negative button keeps both the file and its row.
        delete(activity, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertEquals(1, activity.recyclerView.getChildCount());

        delete(activity, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(0, activity.recyclerView.getChildCount());
        // Removing the last row brings up the empty-list toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
