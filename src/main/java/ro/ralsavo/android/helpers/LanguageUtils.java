/*
 * Picks the app language from the device's default locale. English maps to Romanian, and Italian
 * or Romanian are kept as they are. Every other language falls back to English.
 */
package ro.ralsavo.android.helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    public static final String TAG = LanguageUtils.class.getSimpleName();
    private static final List<String> supportedLanguages;

    static {
        supportedLanguages = new ArrayList<String>();
        supportedLanguages.add("it");
        supportedLanguages.add("ro");
    }

    /**
     * Determines the app language, based on the current device's language.
     *
     * @return The app's current language.
     */
    public static String getAppLanguage() {
        Locale locale = Locale.getDefault();
        String language;

        // This check runs before the supported list. Because it uses contains, any language code
        // holding "en" lands here.
        if (locale.getLanguage().contains("en")) {
            language = "ro";
        } else if ((locale != null) && (supportedLanguages.contains(locale.getLanguage()))) {
            language = locale.getLanguage();
        } else {
            language = "en";
        }
        return language;
    }
}
