/*
 * Helpers for resolving picked images and reading app files. Three methods query the external
 * images table through a CursorLoader, matching the _data column by path suffix or reading one
 * Uri's row, and ImageResultHandler calls them to get orientation and file paths. readRawText
 * reads a raw resource into a string, and getShareFolder builds and creates the folder used for
 * temporary share copies.
 */
package app.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import app.util.TextAppender;

import com.renrolin.retouch.removeobject.photo.Activity.SPE_TouchRetouchActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ImageUtils {
    public static Cursor cursor;

    public static String queryOrientation(String path, Activity activity) {
        String[] projection = {"orientation"};
        // The LIKE pattern "%" + path matches any stored path ending with the given one, and the
        // first row wins; an empty result or any exception gives "0".
        try (Cursor imageCursor = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data LIKE ?", new String[]{"%" + path}, null).loadInBackground()) {
            imageCursor.moveToFirst();
            return imageCursor.getString(imageCursor.getColumnIndexOrThrow("orientation"));
        } catch (Exception e) {
            Log.w(SPE_TouchRetouchActivity.TAG, "Can't take image orientation");
            return "0";
        }
    }

    public static String queryImagePath(String path, Activity activity) {
        String[] projection = {"_data"};
        // Same suffix match as queryOrientation, but a failure gives null, which callers treat as
        // "not in the media store".
        try (Cursor imageCursor = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data LIKE ?", new String[]{"%" + path}, null).loadInBackground()) {
            imageCursor.moveToFirst();
            return imageCursor.getString(imageCursor.getColumnIndexOrThrow("_data"));
        } catch (Exception e) {
            Log.w(SPE_TouchRetouchActivity.TAG, "Catched exception");
            return null;
        }
    }

    public static String queryDataPath(Uri uri, Activity activity) {
        String[] projection = {"_data"};
        // Unlike the other queries, exceptions are not caught here; ImageResultHandler catches
        // them and sets the path to null. The cursor is kept in the static field.
        cursor = new CursorLoader(activity, uri, projection, null, null, null).loadInBackground();
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
    }

    public static String readRawText(int resId, Context context) {
        InputStream stream = context.getResources().openRawResource(resId);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        // Each line is followed by "\n", so non-empty output always ends with a newline. An
        // IOException is printed and reading continues with the next readLine.
        while (true) {
            try {
                String line = bufferedReader.readLine();
                if (line == null) {
                    bufferedReader.close();
                    return sb.substring(0);
                }
                sb.append(line);
                sb.append("\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getShareFolder() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().toString());
        String separator = File.separator;
        sb.append(separator);
        // The path is the external storage root, then the TAG, ".temp" and separator segments
        // passed to TextAppender.appendAll, then ".share".
        TextAppender.appendAll(sb, SPE_TouchRetouchActivity.TAG, separator, ".temp", separator);
        String folderPath = sb.append(".share").toString();
        File file = new File(folderPath);
        // Created on demand so that callers can open a file in it directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        return folderPath;
    }
}
