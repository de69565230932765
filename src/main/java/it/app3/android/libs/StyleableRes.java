/*
 * Pairs attribute id arrays with index constants. Each int[] lists one styleable group's attribute
 * ids, and each Group_attr constant gives that attribute's position in its group's array, so
 * numberpicker[numberpicker_maxValue] is the fourth id.
 */
package it.app3.android.libs;

public final class StyleableRes
{

    public static final int[] AsyncImageView = {
        0x7f010001, 0x7f010002, 0x7f010003
    };

    public static final int[] CustomButton = {
        0x7f010000
    };
    
    public static final int[] CustomTextView = {
    	0x7f010000
    };

    public static final int[] numberpicker = {
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
    };
    
    public static final int AsyncImageView_cropToWidth = 0x00000000;
    public static final int AsyncImageView_cropToHeight = 0x00000001;
    public static final int AsyncImageView_cropRadius = 0x00000002;
    /**
     * CustomButton and CustomTextView each hold the same single id, so both typefaceName indices
     * are 0.
     */
    public static final int CustomButton_typefaceName = 0x00000000;
    public static final int CustomTextView_typefaceName = 0x00000000;
    public static final int numberpicker_startRange = 0x00000000;
    public static final int numberpicker_endRange = 0x00000001;
    public static final int numberpicker_defaultValue = 0x00000002;
    public static final int numberpicker_maxValue = 0x00000003;
    
    public static final int numberpicker_wrap = 0x00000004;

}
