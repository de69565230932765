/*
 * Walks the offers screens against the stub site. Search opens the offers list, and the RSS call
 * fills it with three items. Each row gets a date, a description and a thumbnail that is
 * downloaded and framed, and a tap opens the offer's page. On a phone the tap starts a web page
 * activity; on a tablet offers show in a right pane, the first one opened by itself. A stopped
 * site brings up the network error dialog, and RssCall's parse is checked on hand-made feeds.
 */
package ro.ralsavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ro.ralsavo.android.R;
import ro.ralsavo.android.Sites;
import ro.ralsavo.android.calls.RssCall;
import ro.ralsavo.android.models.ItemRSS;

/** Job 11: the offers' RSS list with framed thumbnails, on phone and tablet, reached from search. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() {
        // Each test starts with a running site and an API client, since the offer screens call the
        // site.
        Sites.serveApp();
    }

    /**
     * On these screens the first action bar button leads from search to offers and back again.
     */
    private static void pressActionBarButton(android.app.Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.actionbar_buttons_layout)).getChildAt(0).performClick();
    }

    private static ListView waitForOffers(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The stub feed has three items; the adapter reaches that count once the call's result is
        // posted on the main thread.
        Sites.waitFor(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    @Test
    public void phoneListsTheFeedWithFramedThumbnailsAndOpensATappedOffer() {
        SearchSmartphoneActivity search = Robolectric.buildActivity(SearchSmartphoneActivity.class).setup().get();
        pressActionBarButton(search);
        assertTrue(search.isFinishing());
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(OfferSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        OfferSmartphoneActivity offers = Robolectric.buildActivity(OfferSmartphoneActivity.class, intent).setup().get();

        ListView list = waitForOffers(offers);
        // Asks the adapter for a fresh row at position 1, the second item, rather than a view the
        // list laid out.
        View row = list.getAdapter().getView(1, null, list);
        // The name field begins with the item's date as day/month/year, followed by a space.
        assertTrue(((TextView) row.findViewById(R.id.name_textview)).getText().toString().startsWith("14/12/2026 "));
        assertEquals("Winter nights in Bucovina", ((TextView) row.findViewById(R.id.description_textview)).getText().toString());
        ImageView thumb = (ImageView) row.findViewById(R.id.thumb_imageview);
        // The thumbnail arrives after the row is built, so the test waits for a bitmap on the
        // drawable.
        Sites.waitFor(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap() != null);
        Bitmap framed = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // 80 + 2 × 7 = 94 wide and 60 + 2 × 7 = 74 high.
        assertEquals("94x74", framed.getWidth() + "x" + framed.getHeight()); // the 80x60 dp crop at mdpi, framed by 7 px

        // Clicking position 1 starts the web page activity for the second item's link.
        list.performItemClick(row, 1, 1);
        Intent page = shadowOf(offers).getNextStartedActivity();
        assertEquals(WebviewSmartphoneActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Sites.SITE + "/offer/2", page.getStringExtra("extra_urls"));

        pressActionBarButton(offers);
        // The offers screen goes back to search and finishes itself, the mirror of the switch from
        // search.
        assertEquals(SearchSmartphoneActivity.class.getName(), shadowOf(offers).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offers.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletOpensTheFirstOfferByItselfAndATapReplacesIt() {
        SearchTabletActivity search = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        pressActionBarButton(search);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(OfferTabletActivity.class.getName(), intent.getComponent().getClassName());
        OfferTabletActivity offers = Robolectric.buildActivity(OfferTabletActivity.class, intent).setup().get();

        ListView list = waitForOffers(offers);
        // Opening the first offer happens after the list fills, so one more idle lets it run.
        Sites.idle();
        assertEquals(Sites.SITE + "/offer/1", offers.getRightFragment().getArguments().getString("extra_urls"));
        // A null view is enough here; position 2 selects the third item.
        list.performItemClick(null, 2, 2);
        Sites.idle();
        assertEquals(Sites.SITE + "/offer/3", offers.getRightFragment().getArguments().getString("extra_urls"));
        // The tap replaces the right pane rather than stacking a second one.
        assertEquals(1, offers.getRightFragmentCount());

        // Back removes the right pane first and leaves the activity open.
        offers.onBackPressed();
        Sites.idle();
        assertNull(offers.getRightFragment());
        assertFalse(offers.isFinishing());
    }

    @Test
    public void feedThatFailsShowsTheMessageWhoseOkClosesTheScreen() {
        // With the site down the feed call fails; the finally block starts the site again so later
        // tests find it up.
        Sites.shutDown();
        try {
            OfferSmartphoneActivity offers = Robolectric.buildActivity(OfferSmartphoneActivity.class).setup().get();
            // The error dialog appears only once the failing call reports back, so the test waits
            // for it.
            Sites.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(offers.getString(R.string.network_error), shadowOf(dialog).getMessage());
            // The positive button is the message's OK, and pressing it finishes the screen.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Sites.idle();
            assertTrue(offers.isFinishing());
        } finally {
            Sites.serve();
        }
    }

    /**
     * Asserts what parse returns and hands back the call so the test can read its items.
     */
    private static RssCall parse(String feed, boolean parsed) {
        RssCall call = new RssCall(RuntimeEnvironment.getApplication());
        assertEquals(parsed, call.parse(feed));
        return call;
    }

    @Test
    public void feedRules() {
        // The description carries an escaped img tag, and %s takes the publication date.
        String item = "<item><title>T</title><link>" + Sites.SITE + "/offer/9</link><pubDate>%s</pubDate>"
                + "<description>&lt;img src=&quot;" + Sites.SITE + "/img/offer1.png&quot;/&gt;</description></item>";
        ItemRSS good = parse("<rss><channel>" + String.format(item, "Tue, 15 Dec 2026 10:00:00 +0000") + "</channel></rss>", true).getItems().get(0);
        // The image URL is taken from the src attribute of the unescaped description.
        assertEquals(Sites.SITE + "/img/offer1.png", good.getImageUrl());
        // An item outside any channel, with an empty date, makes parse report failure and keeps no
        // item.
        assertTrue(parse("<rss>" + String.format(item, "") + "</rss>", false).getItems().isEmpty());
        // A cut-off document also fails and leaves the item list empty.
        assertTrue(parse("<rss><channel>", false).getItems().isEmpty());
    }
}
