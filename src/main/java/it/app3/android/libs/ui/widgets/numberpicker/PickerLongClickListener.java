/*
 * Starts the repeated stepping when either picker button is held, by setting the picker's
 * direction flag and posting its repeater.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

import android.view.View;

import it.app3.android.libs.IdRes;

/**
 * A long press on a button starts the repetition, which runs until the button is released.
 */
class PickerLongClickListener implements View.OnLongClickListener {
    final NumberPicker picker;

    PickerLongClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    public boolean onLongClick(View v) {
        // Losing focus makes the focus listener validate any typed text before the repetition
        // begins.
        picker.text.clearFocus();
        if (IdRes.increment == v.getId()) {
            picker.incrementing = true;
        } else {
            picker.decrementing = true;
        }
        picker.handler.post(picker.repeater);
        // Returning true consumes the long press.
        return true;
    }
}
