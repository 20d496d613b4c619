/*
 * Static colour helpers with no shared state: one appends entries to a caller's list, two resolve
 * a colour resource to an int and apply it to an icon or a text, and one wraps a ColorMatrix in a
 * filter on a Paint.
 */
package core.app.shared.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.share.util.RgbColor;

import java.util.ArrayList;

/**
 * Colour helpers for the adjust screen: the temperature table, tab tints and paint filters.
 */
public class ColorHelper {

    /**
     * Adds the triple (r, g, b) to the end of list.
     */
    public static void addColor(int r, int g, int b, ArrayList<RgbColor> list) {
        // Values are stored as given; the list's order is the table's order.
        list.add(new RgbColor(r, g, b));
    }

    /**
     * Tints the icon with the colour resource; setColorFilter(null) removes it again.
     */
    public static void tintIcon(Context context, int colorRes, ImageView icon) {
        // SRC_IN keeps the icon's alpha and replaces its colour, so its shape stays and only the
        // hue changes.
        icon.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the text to the colour resource.
     */
    public static void tintText(Context context, int colorRes, TextView text) {
        // ContextCompat.getColor turns the resource id into an ARGB int before it is applied.
        text.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Sets the paint's colour filter from the matrix.
     */
    public static void applyFilter(ColorMatrix matrix, Paint paint) {
        // A new filter is built on every call; the filter takes the matrix values at construction,
        // so later edits to matrix need another call.
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
