/*
 * Process-wide static fields that screens read and write to pass images, counts and share data.
 */
package app.share.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * class for storing application globals
 */
public class AppState {

    public static Bitmap previewBitmap;
    public static Bitmap thumbnailBitmap;
    public static ArrayList<RgbColor> savedImages = new ArrayList<RgbColor>();
    public static int pendingCount = 0;
    public static String appNameKey = "app_name";
    public static String appLinkKey = "app_link";
    /**
     * ShareClickListener sets this to a creation's path just before starting the share screen.
     */
    public static String shareUri;
    public static String shareText;

}
