package it.app3.android.libs.ui.widgets.numberpicker;

/**
 * Formatter for converting the number to a string to display in the picker.
 */
public interface NumberFormatter {
    /**
     * Convert a value into a formatted string.
     * @param value The value.
     * @return The formatted string.
     */
    String format(int value);
}
