/*
 * Auto-complete field made to sit inside a TextInputLayout. It reports the layout's hint as its
 * own when the layout shows hints. Under an at-most width, it widens to fit the widest of up to 15
 * adapter rows plus the end icon. It keeps a second modal popup on the same adapter and shows it
 * when the field takes no typed input and touch exploration is on.
 */
package ui.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.renrolin.retouch.removeobject.photo.R;

import java.util.Locale;

public class TextInputAutoComplete extends AppCompatAutoCompleteTextView {
    /**
     * Reused for the popup background's padding, so measuring allocates no new Rect.
     */
    public final Rect dropDownPadding = new Rect();
    public final AccessibilityManager accessibilityManager;
    public final ListPopupWindow dropDownPopup;

    public TextInputAutoComplete(Context context, AttributeSet attributeset) {
        // The theme overlay wraps the context before the superclass uses it, so getContext returns
        // the themed one.
        super(MaterialThemeOverlay.wrap(context, attributeset, R.attr.autoCompleteTextViewStyle, 0), attributeset, R.attr.autoCompleteTextViewStyle);
        Context themedContext = getContext();
        TypedArray typedarray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeset, com.google.android.material.R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
        // attribute 0 set to 0 turns off key input
        if (typedarray.hasValue(0) && typedarray.getInt(0, 0) == 0)
            setKeyListener(null);
        accessibilityManager = (AccessibilityManager) themedContext.getSystemService("accessibility");
        dropDownPopup = new ListPopupWindow(themedContext, null, R.attr.listPopupWindowStyle, 0);
        dropDownPopup.setModal(true);
        dropDownPopup.setAnchorView(this);
        // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the popup does not bring up the soft keyboard.
        dropDownPopup.setInputMethodMode(2);
        // Takes whatever adapter exists now; setAdapter passes any later one on too.
        dropDownPopup.setAdapter(getAdapter());
        dropDownPopup.setOnItemClickListener(new DropDownItemClickListener(this));
        typedarray.recycle();
    }

    public static void applySelection(TextInputAutoComplete textinputautocomplete, Object obj) {
        // Passing false sets the chosen row's text without filtering, so picking an item does not
        // restart completion.
        textinputautocomplete.setText(textinputautocomplete.convertSelectionToString(obj), false);
    }

    public final TextInputLayout findTextInputLayout() {
        // Climbs the parents up to the root and returns the nearest TextInputLayout, or null when
        // no ancestor is one.
        for (ViewParent viewparent = getParent(); viewparent != null; viewparent = viewparent.getParent()) {
            if (viewparent instanceof TextInputLayout)
                return (TextInputLayout) viewparent;
        }
        return null;
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textinputlayout = findTextInputLayout();
        CharSequence charsequence;
        // The layout's hint is used when its hint is enabled; otherwise the field's own hint is
        // used.
        if (textinputlayout != null && textinputlayout.isHintEnabled())
            charsequence = textinputlayout.getHint();
        else
            charsequence = super.getHint();
        return charsequence;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textinputlayout = findTextInputLayout();
        // Only on one device maker, matched by name lowercased with the English locale so case
        // rules stay fixed, and only with no own hint, an empty hint is set.
        if (textinputlayout != null && textinputlayout.isHintEnabled() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu"))
            setHint("");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 0x80000000 is MeasureSpec.AT_MOST; exact and unspecified widths keep the superclass
        // size.
        if (MeasureSpec.getMode(widthMeasureSpec) == 0x80000000) {
            int measuredWidth = getMeasuredWidth();
            int contentWidth = 0;
            ListAdapter listadapter = getAdapter();
            TextInputLayout textinputlayout = findTextInputLayout();
            if (listadapter != null && textinputlayout != null) {
                // Mode 0 is UNSPECIFIED, so each row is measured at its natural width.
                int itemWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 0);
                int itemHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 0);
                ListPopupWindow popup = dropDownPopup;
                int selectedPosition = -1;
                if (popup.isShowing())
                    selectedPosition = popup.getSelectedItemPosition();
                // measure at most 15 items around the selection
                int end = Math.min(listadapter.getCount(), Math.max(0, selectedPosition) + 15);
                // With 40 rows and row 30 selected, end is 40 and start is 25. With the popup
                // hidden, -1 becomes 0, giving rows 0 to 14. With 5 rows, the window is rows 0 to
                // 4.
                int start = Math.max(0, end - 15);
                View view = null;
                int maxItemWidth = 0;
                int position = start;
                for (int lastViewType = 0; position < end; position++) {
                    int viewType = listadapter.getItemViewType(position);
                    int currentViewType = lastViewType;
                    // A row view is passed back for reuse only when its type matches the previous
                    // row's; a new type gets null.
                    if (viewType != currentViewType) {
                        currentViewType = viewType;
                        view = null;
                    }
                    view = listadapter.getView(position, view, textinputlayout);
                    if (view.getLayoutParams() == null)
                        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                    view.measure(itemWidthSpec, itemHeightSpec);
                    maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
                    lastViewType = currentViewType;
                }
                Drawable drawable = dropDownPopup.getBackground();
                if (drawable != null) {
                    drawable.getPadding(dropDownPadding);
                    maxItemWidth += dropDownPadding.left + dropDownPadding.right;
                }
                // The end icon's width is added, since it shares the field's width with the text.
                contentWidth = textinputlayout.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth() + maxItemWidth;
            }
            // Width is the larger of the normal and content widths, capped at the spec size:
            // measured 200, content 350 and spec 300 give 300.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, contentWidth), MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T t) {
        super.setAdapter(t);
        dropDownPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // Input type 0 means no typed input. With touch exploration also on, the modal popup is
        // shown and the superclass drop-down is skipped.
        if (getInputType() == 0) {
            AccessibilityManager accessibilitymanager = accessibilityManager;
            if (accessibilitymanager != null && accessibilitymanager.isTouchExplorationEnabled()) {
                dropDownPopup.show();
                return;
            }
        }
        super.showDropDown();
    }
}
