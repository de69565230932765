package it.app3.android.libs.ui.widgets.numberpicker;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

class NumberPickerKeyListener extends NumberKeyListener {
    final NumberPicker picker;

    NumberPickerKeyListener(NumberPicker picker) {
        this.picker = picker;
    }

    protected char[] getAcceptedChars() {
        return NumberPicker.ACCEPTED_CHARS;
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // super.filter returns null when it keeps the input unchanged, so the raw typed span is
        // used then.
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        if (filtered == null) {
            filtered = source.subSequence(start, end);
        }
        
        String result = String.valueOf(dest.subSequence(0, dstart)) + filtered + dest.subSequence(dend, dest.length());
        // Clearing the field completely is always allowed.
        if ("".equals(result)) {
            return result;
        }
        
        // Check if this could be a valid input
        int val = this.picker.lookupKeyForString(result);
        // Keep the new input only if it could be valid
        if (val > this.picker.maxValue) {
            // Only the upper bound is checked. A value below the minimum is accepted while typing,
            // since further digits may still follow.
            return "";
        }
        return filtered;
    }

    
    /**
     * The input type for the number keyboard.
     * @return The numeric input type.
     */
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}
