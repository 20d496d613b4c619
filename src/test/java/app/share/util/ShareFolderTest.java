/*
 * A Robolectric test that calls ImageUtils.getShareFolder and checks both the returned path and
 * that the folder now exists.
 */
package app.share.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_TouchRetouchActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareFolderTest {

    @Test
    public void getShareFolderReturnsAndCreatesTempShareUnderTag() {
        File expected = new File(Environment.getExternalStorageDirectory(), SPE_TouchRetouchActivity.TAG + "/.temp/.share");
        assertEquals(expected.getPath(), ImageUtils.getShareFolder());
        // Checked after the call above, so it shows that getShareFolder itself creates the folder.
        assertTrue(expected.isDirectory());
    }
}
