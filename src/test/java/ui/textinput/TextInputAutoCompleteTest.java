/*
 * Checks how TextInputAutoComplete measures its width under an AT_MOST spec. The width is the
 * widest drop-down item, plus the popup background's left and right padding, plus the end icon's
 * width, capped at the spec's size. The view sits in a TextInputLayout with the drop-down end
 * icon, and its adapter makes item views as wide as their values. The layout is measured first so
 * the end icon has a width to add.
 */
package ui.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.renrolin.retouch.removeobject.photo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputAutoCompleteTest {

    @Test
    public void atMostTakesWidestItemPlusEndIconCappedAtLimit() {
        final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TextInputLayout til = new TextInputLayout(ctx);
        TextInputAutoComplete auto = new TextInputAutoComplete(ctx, null);
        til.addView(auto);
        til.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        // Each item is a view as wide as its value.
        auto.setAdapter(new ArrayAdapter<Integer>(ctx, 0, Arrays.asList(100, 250, 180)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(ctx);
                view.setMinimumWidth(getItem(position));
                return view;
            }
        });
        // The InsetDrawable pads 10 px on each side, giving the 20 in the expected width.
        auto.dropDownPopup.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 10));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measuring the whole layout first gives the end icon a measured width to read.
        til.measure(unspecified, unspecified);
        int icon = til.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth();
        assertTrue(icon > 0);

        auto.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), unspecified);
        // The widest item is 250, plus 20 of popup padding, plus the icon, which is well under the
        // 1000 limit.
        assertEquals(250 + 20 + icon, auto.getMeasuredWidth());
        auto.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST), unspecified);
        // The same sum exceeds 200, so the AT_MOST size wins.
        assertEquals(200, auto.getMeasuredWidth());
    }
}
