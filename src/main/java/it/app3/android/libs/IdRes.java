/*
 * Holds fixed int view id constants, named for number picker and time picker parts, as static
 * final fields.
 */
package it.app3.android.libs;

public final class IdRes
{

    public static final int num_picker = 0x7f0b0003;
    public static final int pref_num_picker = 0x7f0b001a;
    public static final int decrement = 0x7f0b0019;
    public static final int increment = 0x7f0b0017;
    public static final int timepicker_input = 0x7f0b0018;

}
