/*
 * Turns a picked image Uri into a local file path and an orientation, then reports to the callback
 * activity. It first reads the orientation from the media store, then resolves a file path; when
 * no path is found it decodes the Uri to a bitmap and saves it as a JPEG in the share folder. A
 * found path is checked by decoding only its header before setImage and onImagePicked are called,
 * and every failure ends in showError instead.
 */
package app.share.util;

import android.app.Activity;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_TouchRetouchActivity;
import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageResultHandler {

    public Activity activity;
    /**
     * Cast to SPE_TouchRetouchActivity on every report, so it must be that activity.
     */
    public PickerCallback callback;

    public void handleImageUri(Uri uri) {
        Log.w(SPE_TouchRetouchActivity.TAG, "Activity.RESULT_OK");
        Log.w(SPE_TouchRetouchActivity.TAG, "uri = " + uri.toString());
        // Uri.EMPTY stands for a pick with no data and is reported as an error straight away.
        if (uri.equals(Uri.EMPTY)) {
            ((SPE_TouchRetouchActivity) callback).showError(activity.getString(R.string.text_error));
        } else {
            Activity orientationActivity = activity;
            String orientation = null;
            String uriText = uri.toString();
            // Uris containing "androzip" skip the orientation lookup and keep orientation null.
            if (!uriText.contains("androzip")) {
                try {
                    if (uri.getScheme().equalsIgnoreCase("file")) {
                        orientation = ImageUtils.queryOrientation(uri.getPath(), orientationActivity);
                    } else if (uri.getScheme().equalsIgnoreCase("content")) {
                        // Defaults to "0" so that a content Uri with no readable orientation
                        // column still yields a rotation.
                        orientation = "0";
                        String[] projection = {"orientation"};
                        try (Cursor cursor = new CursorLoader(orientationActivity, uri, projection, null, null, null).loadInBackground()) {
                            cursor.moveToFirst();
                            orientation = cursor.getString(cursor.getColumnIndexOrThrow("orientation"));
                        } catch (Exception ignored) {
                        }
                    }
                } catch (IllegalArgumentException ignored) {

                }
            }

            Log.w(SPE_TouchRetouchActivity.TAG, "Got the orientation");
            Activity pathActivity = this.activity;
            String path;
            try {
                if (uri.getScheme().equalsIgnoreCase("file")) {
                    path = ImageUtils.queryImagePath(uri.getPath(), pathActivity);
                    if (path == null && uri.toString().contains("/sdcard")) {
                        String fileUri = uri.toString();
                        path = fileUri.toString().substring(fileUri.indexOf("/sdcard"));
                    }
                } else if (uri.getScheme().equalsIgnoreCase("content")) {
                    // Media-store image Uris are looked up directly by their _data column, and any
                    // exception there leaves the path null.
                    if (uri.toString().contains("content://media/external/images/media/")) {
                        path = ImageUtils.queryDataPath(uri, pathActivity);
                        Log.w(SPE_TouchRetouchActivity.TAG, "path = " + path);
                    } else if (uri.toString().contains("/sdcard")) {
                        String contentUri = uri.toString();
                        String sdcardPath = contentUri.toString().substring(contentUri.indexOf("/sdcard"));
                        Log.w(SPE_TouchRetouchActivity.TAG, "looking for a path = " + sdcardPath);
                        path = ImageUtils.queryImagePath(sdcardPath, pathActivity);
                        // Falls back to the raw "/sdcard" substring when no media-store row ends
                        // with it.
                        if (path == null) {
                            path = sdcardPath;
                        }
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }
            } catch (Exception e) {
                path = null;
            }
            Log.w(SPE_TouchRetouchActivity.TAG, "Got the path!!! = " + path);
            // With no path, the image is read through the content resolver and written as
            // "share_t.jpg", which later picks overwrite.
            if (path == null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri);
                    if (bitmap == null) {
                        Log.w(SPE_TouchRetouchActivity.TAG, "bmp = null");
                        ((SPE_TouchRetouchActivity) this.callback).showError(this.activity.getString(R.string.text_error));
                        return;
                    }
                    Log.w(SPE_TouchRetouchActivity.TAG, "bmp w = " + bitmap.getWidth() + ", h = " + bitmap.getHeight());

                    String tempPath = ImageUtils.getShareFolder() + File.separator + "share_t.jpg";
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPath);
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        Log.w(SPE_TouchRetouchActivity.TAG, "haven't saved");
                    }
                    fileOutputStream.close();
                    ((SPE_TouchRetouchActivity) this.callback).setImage(tempPath, null);
                    ((SPE_TouchRetouchActivity) this.callback).onImagePicked();
                    return;
                } catch (FileNotFoundException e) {
                    Log.w(SPE_TouchRetouchActivity.TAG, "FileNotFoundException");
                    e.printStackTrace();
                    ((SPE_TouchRetouchActivity) this.callback).showError(this.activity.getString(R.string.text_error));
                    return;
                } catch (IOException e) {
                    Log.w(SPE_TouchRetouchActivity.TAG, "IOException");
                    e.printStackTrace();
                    ((SPE_TouchRetouchActivity) this.callback).showError(this.activity.getString(R.string.text_error));
                    return;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 1;
            // inJustDecodeBounds reads only the header, so no pixels are allocated; outMimeType
            // stays null when the file is missing or not an image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outMimeType == null) {
                String string = this.activity.getString(R.string.text_error);
                ((SPE_TouchRetouchActivity) this.callback).showError(string);
            } else {
                ((SPE_TouchRetouchActivity) this.callback).setImage(path, orientation);
                ((SPE_TouchRetouchActivity) this.callback).onImagePicked();
            }
        }
    }
}
