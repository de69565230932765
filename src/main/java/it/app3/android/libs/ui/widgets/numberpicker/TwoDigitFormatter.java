/*
 * Formats an int zero-padded to at least two digits, so 5 gives "05" and 123 stays "123", reusing
 * one builder and argument array per instance.
 */
package it.app3.android.libs.ui.widgets.numberpicker;

class TwoDigitFormatter implements NumberFormatter {
	final StringBuilder mBuilder = new StringBuilder();

	final java.util.Formatter mFmt = new java.util.Formatter(mBuilder);

	final Object[] mArgs = new Object[1];

	public String format(int value) {
		mArgs[0] = Integer.valueOf(value);
		mBuilder.delete(0, mBuilder.length());
		mFmt.format("%02d", mArgs);
		return mFmt.toString();
	}
}
