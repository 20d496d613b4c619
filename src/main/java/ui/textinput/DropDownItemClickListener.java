/*
 * An item listener for the field's popup list that writes the tapped item into
 * TextInputAutoComplete and then dismisses that popup.
 */
package ui.textinput;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for TextInputAutoComplete's own drop-down popup.
 */
public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final TextInputAutoComplete autoComplete;

    public DropDownItemClickListener(TextInputAutoComplete textinputautocomplete) {
        autoComplete = textinputautocomplete;
    }

    /**
     * Puts the tapped item's text into the field and closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the parent adapter by position and applied before the popup
        // closes.
        TextInputAutoComplete.applySelection(autoComplete, parent.getItemAtPosition(position));
        autoComplete.dropDownPopup.dismiss();
    }
}
