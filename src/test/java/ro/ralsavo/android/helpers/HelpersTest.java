/*
 * Plain JUnit tests, without Robolectric, for three helpers: the language picked from the default
 * locale, the feed date parser, and lookups in a tree built with the JDK's DOM parser.
 */
package ro.ralsavo.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The rules that the calls rest on: the app language, dates of the feed and XML text. */
public class HelpersTest {

    /**
     * The default locale is process-wide, so it is set only for the call and restored in finally
     * even if the call throws.
     */
    private static String languageFor(Locale locale) {
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            return LanguageUtils.getAppLanguage();
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void appLanguageMapsEnglishToRomanianAndUnsupportedToEnglish() {
        // English gives Romanian, Romanian and Italian keep their own codes, and French, standing
        // for any other language, falls back to English.
        assertEquals("ro", languageFor(Locale.ENGLISH));
        assertEquals("ro", languageFor(new Locale("ro")));
        assertEquals("it", languageFor(Locale.ITALIAN));
        assertEquals("en", languageFor(Locale.FRENCH));
    }

    @Test
    public void datesParseOrGiveNull() {
        // The expected value is that instant in epoch milliseconds; the +0000 offset makes the
        // result independent of the machine's time zone.
        assertEquals(1797328800000L, DateParser.parseRssDate("Tue, 15 Dec 2026 10:00:00 +0000").getTime());
        // A day/month/year form and null both yield null instead of an exception.
        assertNull(DateParser.parseRssDate("15/12/2026"));
        assertNull(DateParser.parseRssDate(null));
    }

    @Test
    public void elementTextIsFoundAtAnyDepth() throws Exception {
        // title sits one level below the root, inside a, and the root also holds a bare text node.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream("<item><a><title>Offer</title></a>text</item>".getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        assertEquals("Offer", XmlUtils.getElementText(root, "title", "none"));
        // A missing element and a null root both give the default.
        assertEquals("none", XmlUtils.getElementText(root, "link", "none"));
        assertEquals("none", XmlUtils.getElementText(null, "title", "none"));
        // A null name matches by node type alone; the root's only text child is its bare text.
        assertEquals("text", XmlUtils.findChildNode(root, null, Node.TEXT_NODE).getNodeValue());
        // Name and type must both match: a is an element, so asking for a text node named a finds
        // nothing.
        assertNull(XmlUtils.findChildNode(root, "a", Node.TEXT_NODE));
    }
}
