/*
 * Filters text typed into the picker. With displayedValues set, it accepts an edit only if the
 * resulting text is a case-insensitive prefix of some displayed value; otherwise it hands off to
 * the picker's numberInputFilter.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

class RangeInputFilter implements InputFilter {
    final NumberPicker picker;

    RangeInputFilter(NumberPicker picker) {
        this.picker = picker;
    }

    public CharSequence filter(CharSequence source, int start, int end, 
            Spanned dest, int dstart, int dend) {
        // With displayed values, accept only input that is a prefix of one of them
        if (this.picker.displayedValues != null) {
            CharSequence filtered = String.valueOf(source.subSequence(start, end));
            // The edit is judged on the whole text it would produce, dest with the range dstart to
            // dend replaced. For example, typing "a" after "M" with values "Mar" and "May" gives
            // "ma", which matches.
            String result = String.valueOf(dest.subSequence(0, dstart)) + filtered
                    + dest.subSequence(dend, dest.length());
            String str = result.toLowerCase(Locale.getDefault());
            for (String val : this.picker.displayedValues) {
                if (val.toLowerCase(Locale.getDefault()).startsWith(str)) {
                    return filtered;
                }
            }
            // Returning the empty string drops the typed characters and leaves dest unchanged.
            return "";
        }
        return this.picker.numberInputFilter.filter(source, start, end, dest, dstart, dend);
    }
}
