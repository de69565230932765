/*
 * Holds fixed int layout identifiers for number picker layouts as static final fields.
 */
package it.app3.android.libs;

public final class LayoutRes
{

    public static final int dialog_number_picker = 0x7f030001;
    public static final int number_picker = 0x7f03000c;
    public static final int pref_number_picker = 0x7f03000d;


}
