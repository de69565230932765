/*
 * Converts dp to whole screen pixels by the display density.
 */
package ro.ralsavo.android.utils;

import android.content.Context;

public class DensityUtils {

	/**
	 * Converts density-independent pixels to pixels for this screen, rounded to the nearest pixel.
	 */
	public static int dpToPx(Context context, int dp) {
		// For example, 3 dp at density 1.5 gives 4.5, which rounds to 5 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
