/*
 * Applies text typed into the picker's field when the field loses focus, by passing it to the
 * picker's validateInput.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

import android.view.View;
import android.widget.TextView;

/**
 * Typed text becomes the value when the field loses focus.
 */
class PickerFocusListener implements View.OnFocusChangeListener {
    final NumberPicker picker;

    PickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The view is the picker's EditText, so its text is read as a String and validated.
            picker.validateInput(String.valueOf(((TextView) v).getText()));
        }
    }
}
