/*
 * Fetches an RSS feed with a GET request and parses it with a DOM parser into ItemRSS entries, one
 * per item element under the first channel element. A null body posts an RssRetryTask that reports
 * onCallServerError. Any parse exception is logged and parse returns false.
 */
package ro.ralsavo.android.calls;

import android.content.Context;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.log.AppLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import ro.ralsavo.android.R;
import ro.ralsavo.android.models.ItemRSS;

public class RssCall extends AbstractCall {

    private static final String TAG = RssCall.class.getSimpleName();

    /**
     * Never null; getItems returns this same list, so its contents change when a later parse runs.
     */
    private List<ItemRSS> items = new ArrayList<ItemRSS>();

    public RssCall(Context context) {
        super();
        path = context.getString(R.string.rss_call);
        absolute = true;
    }

    @Override
    public boolean parse(String s) {

        boolean parsingSuccess = false;

        if (s == null) {
            post(new RssRetryTask(this));
        } else {
            try {

                // parsing
                InputSource source = new org.xml.sax.InputSource(new ByteArrayInputStream(s.getBytes("ISO-8859-1")));

                final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // keep external entities out of the remote feed
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // parser does not support these features
                }
                factory.setExpandEntityReferences(false);
                final DocumentBuilder builder = factory.newDocumentBuilder();
                // If the document fails to parse, the exception comes before items.clear, so the
                // previous items are kept.
                final Document document = builder.parse(source);

                // <channel>
                final Element channel = (Element) document.getElementsByTagName("channel").item(0);

                // <channel><item>
                items.clear();
                // A feed without a channel makes channel null, so this throws and parse returns
                // false.
                final NodeList entryList = channel.getElementsByTagName("item");

                // getElementsByTagName matches item elements at any depth under the channel, in
                // document order. An exception inside fromXml leaves the items added so far in the
                // list.
                for (int i = 0; i < entryList.getLength(); i++) {
                    ItemRSS item = new ItemRSS();
                    item.fromXml((Element) entryList.item(i));
                    items.add(item);
                }

                // Reached only after every item element has been converted.
                parsingSuccess = true;
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        return parsingSuccess;
    }

    @Override
    protected void configure() {
        method = AbstractCall.HttpMethod.Get;
    }

    public List<ItemRSS> getItems() {
        return items;
    }
}
