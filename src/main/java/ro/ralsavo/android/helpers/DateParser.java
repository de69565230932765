/*
 * Turns ISO timestamps and RSS date strings into Date objects. Both parsers return null for null
 * or empty input. They also return null when parsing throws, after printing the stack trace.
 */
package ro.ralsavo.android.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParser {

    public static final String TAG = DateParser.class.getSimpleName();
	private final static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
	/**
	 * The English locale lets weekday and month names parse whatever the device language is.
	 */
	private final static SimpleDateFormat rssFormat = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
	private final static SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

	public static Date parseIsoDate(String value) {
		Date resultDate = null;

		if (value != null && !"".equals(value)) { //$NON-NLS-1$

			try {
				resultDate = isoFormat.parse(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return resultDate;
	}


	public static Date parseRssDate(String value) {
		Date resultDate = null;

		if (value != null && !"".equals(value)) { //$NON-NLS-1$

			try {
                // Commas are stripped so that a date with a comma after the weekday matches the
                // comma-free pattern.
                value = value.replace(",", "");
				resultDate = rssFormat.parse(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return resultDate;
	}
}
