/*
 * Robolectric tests that drive the search screen against the running stub site and check the
 * screen's results, intents, dialogs and panes. setUp starts the site before it builds the
 * activity. It builds the tablet or phone activity, depending on what AgriApp.isTablet reports for
 * the test's qualifiers. The helpers share the activity and its SearchFragment: they type or press
 * search, move the main looper's fake clock, and then wait through Sites.waitFor for asynchronous
 * answers. Tests that shut the site down bring it back in a finally block, so a failed assertion
 * cannot leave the next test without a site.
 */
package ro.ralsavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.Sites;
import ro.ralsavo.android.ui.base.AgriActivity;

/** Jobs 2 to 5: text search, autocomplete, suggestion pick and regions, against the stub site. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Either activity type, kept under its common base so that the helpers can read its dialogs
     * and started intents whatever the device.
     */
    private AgriActivity activity;
    /**
     * Only the phone branch of setUp sets this, so it stays null under sw600dp-land.
     * answerAfterLeavingTheScreenIsDropped therefore relies on the default phone configuration.
     */
    private ActivityController<SearchSmartphoneActivity> phone;
    private SearchFragment fragment;

    @Before
    public void setUp() {
        Sites.serveApp();
        if (AgriApp.isTablet()) {
            SearchTabletActivity tablet = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
            activity = tablet;
            Sites.idle();
            // On a tablet the search fragment is the left pane. On a phone it sits in
            // fragment_container.
            fragment = (SearchFragment) tablet.getLeftFragment();
        } else {
            phone = Robolectric.buildActivity(SearchSmartphoneActivity.class).setup();
            activity = phone.get();
            Sites.idle();
            fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    private EditText field() {
        return (EditText) fragment.getView().findViewById(R.id.search_edittext);
    }

    private View spinner() {
        return fragment.getView().findViewById(R.id.auto_progressbar);
    }

    /**
     * Callers take a count before an action and compare a later count with it, so "onQueueFinish"
     * lines logged earlier in the same test are not mistaken for the new call's.
     */
    private static long queueFinishes() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals("onQueueFinish")).count();
    }

    /**
     * Types and pauses 600 ms, then waits until the call's answer has hidden the spinner and its
     * queue has posted its last event, so that none reaches the next test.
     */
    private void typeAndPause(String text) {
        long finished = queueFinishes();
        field().setText(text);
        // The autocomplete call is posted 600 ms after the text changes: at 599 ms the list is
        // still hidden, and the next task shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The spinner being hidden shows only that the answer was handled. Also waiting for a new
        // onQueueFinish keeps the call's last event from running into the next test.
        Sites.waitFor(() -> spinner().getVisibility() == View.GONE && queueFinishes() > finished);
    }

    private String row(int position) {
        // Builds a fresh row view from the adapter, with no recycled view or parent, and reads its
        // text, so no ListView layout pass is needed.
        return ((TextView) fragment.autocompleteAdapter.getView(position, null, null).findViewById(R.id.autocomplete_textview)).getText().toString();
    }

    private void pick(ListView list, int position) {
        // The item view is passed as null and the position doubles as the row id. The list
        // listener therefore has to work from the position alone.
        list.performItemClick(null, position, position);
        Sites.idle();
    }

    private Intent waitForStarted() {
        // getNextStartedActivity removes the intent it returns, so the value that ended the wait
        // is kept in this one-element array rather than read a second time.
        Intent[] started = new Intent[1];
        Sites.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private void search(String text) {
        field().setText(text);
        fragment.getView().findViewById(R.id.search_button).performClick();
        Sites.idle();
    }

    @Test
    public void autocompleteListsTheSiteMatchesAfterAPause() {
        field().setText("mar");
        // One millisecond short of the delay: the call must not have been made yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.autocomplete_layout).getVisibility());
        // Runs just the delayed task, so the spinner can be caught while the call is still in
        // flight.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.autocomplete_layout).getVisibility());
        assertEquals(View.VISIBLE, spinner().getVisibility());
        Sites.waitFor(() -> spinner().getVisibility() == View.GONE);
        assertEquals("Maramures (province)", row(0));
        assertEquals("Maramures (region)", row(1));
        assertEquals("Marginimea Sibiului (touristic zone)", row(2));
        assertEquals("Tara Maramuresului (touristic zone)", row(3));
        // Exactly these four rows: every match for "mar" that the site sent, in its order.
        assertEquals(4, fragment.autocompleteAdapter.getCount());
    }

    @Test
    public void twoCharactersSearchNothing() {
        field().setText("ma");
        // Even after 2 s a two-letter text opens no list, while the three-letter "mar" does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.autocomplete_layout).getVisibility());
    }

    @Test
    public void answerForTextNoLongerInTheFieldIsDropped() {
        field().setText("mar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The answer for "mar" arrives after the field already says "ca", so the adapter must stay
        // empty.
        field().setText("ca");
        Sites.waitFor(() -> spinner().getVisibility() == View.GONE);
        assertEquals(0, fragment.autocompleteAdapter.getCount());
    }

    @Test
    public void answerAfterLeavingTheScreenIsDropped() {
        long finished = queueFinishes();
        field().setText("mar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The screen is destroyed while the call is in flight. The test passes only if the call's
        // queue still finishes without an exception.
        phone.pause().stop().destroy();
        Sites.waitFor(() -> queueFinishes() > finished);
    }

    @Test
    public void siteDownHidesTheSpinnerAndKeepsTheList() {
        // The first call fills the list with three rows for "casa".
        typeAndPause("casa");
        Sites.shutDown();
        try {
            // This call fails with the site down, and the three rows from "casa" must still be
            // there.
            typeAndPause("mar");
            assertEquals(3, fragment.autocompleteAdapter.getCount());
            assertEquals("Casa Bunicii (farm stay)", row(0));
        } finally {
            Sites.serve();
        }
    }

    @Test
    public void farmSuggestionOpensItsDetail() {
        typeAndPause("casa");
        assertEquals("Casa Bunicii (farm stay)", row(0));
        pick((ListView) fragment.getView().findViewById(R.id.listview), 0);
        Intent intent = waitForStarted();
        assertEquals(DetailSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_detail", false));
        // The suggestion's own url is handed over unchanged, along with extra_detail true.
        assertEquals(Sites.SITE + "/farm/casa-bunicii", intent.getStringExtra("extra_loc"));
    }

    @Test
    public void placeSuggestionOpensTheFinderResults() {
        typeAndPause("sibiu");
        assertEquals("Sibiu (province)", row(0));
        pick((ListView) fragment.getView().findViewById(R.id.listview), 0);
        Intent intent = waitForStarted();
        assertEquals(DetailSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("extra_detail", true));
        // A place suggestion builds a finder results URL from its type and id, here province 21,
        // and sets extra_detail to false.
        assertEquals(Sites.SITE + "/results/province/21?client=android", intent.getStringExtra("extra_loc"));
        Sites.shutDown();
        try {
            // The same row picked again, with the site down: the network error alert must appear
            // and nothing must start. The intent from the first pick was already taken by
            // waitForStarted.
            pick((ListView) fragment.getView().findViewById(R.id.listview), 0);
            String error = activity.getString(R.string.network_error);
            Sites.waitFor(() -> error.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            Sites.serve();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletSuggestionsOpenInThePanes() {
        SearchTabletActivity tablet = (SearchTabletActivity) activity;
        typeAndPause("casa");
        // Row 1 of the "casa" list opens in the right pane as a DetailFragment rather than
        // starting an activity.
        pick((ListView) fragment.getView().findViewById(R.id.listview), 1);
        assertTrue(tablet.getRightFragment() instanceof DetailFragment);
        typeAndPause("sibiu");
        pick((ListView) fragment.getView().findViewById(R.id.listview), 0);
        Sites.waitFor(() -> tablet.getLeftFragment() instanceof ResultsFragment);
        // A place pick replaces the left pane with results and leaves the right pane empty.
        assertNull(tablet.getRightFragment());
    }

    @Test
    public void searchShowsTheMatchesPage() {
        search("casa");
        Intent intent = waitForStarted();
        assertEquals(WebviewSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        String html = intent.getStringExtra("extra_html");
        // The message prints the page if it fails. Both "Casa" farms must be listed and Ferma
        // Delta, which does not match, must not be.
        assertTrue(html, html.contains("Casa Bunicii") && html.contains("Casa din Lemn") && !html.contains("Ferma Delta"));
    }

    @Test
    public void searchWithOneMatchOpensItsPage() {
        search("bunicii");
        Intent intent = waitForStarted();
        assertEquals(WebviewSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        // A single match opens its page path directly instead of a list.
        assertEquals("/farm/casa-bunicii", intent.getStringExtra("extra_urls"));
        Sites.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The progress dialog must close, and no second activity may follow the farm page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptySearchCallsNothingAndAFailedOneShowsTheNetworkError() {
        search("");
        // An empty text is refused before any call is made: the only dialog is the no_text_error
        // alert.
        assertEquals(activity.getString(R.string.no_text_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Sites.shutDown();
        try {
            search("casa");
            // The failed search adds two dialogs, taking the count from 1 to 3. The latest of them
            // must be the network error alert, still showing.
            Sites.waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);
            assertEquals(activity.getString(R.string.network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            Sites.serve();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletSearchShowsThePageInTheRightPane() {
        SearchTabletActivity tablet = (SearchTabletActivity) activity;
        search("casa");
        Sites.waitFor(() -> tablet.getRightFragment() instanceof WebviewFragment);
        search("bunicii");
        // The second search swaps the right pane's fragment for one holding the single match's
        // path.
        Sites.waitFor(() -> "/farm/casa-bunicii".equals(tablet.getRightFragment().getArguments().getString("extra_urls")));
        // The right pane still holds one fragment, so the new result replaced the old one instead
        // of stacking on it.
        assertEquals(1, tablet.getRightFragmentCount());
    }

    @Test
    public void regionsAreSortedAndATapShowsTheRegionPage() {
        ListView regions = (ListView) fragment.getView().findViewById(R.id.regions_listview);
        String[] labels = new String[regions.getAdapter().getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) regions.getAdapter().getView(i, null, null).findViewById(R.id.region_checkbox)).getText().toString();
        }
        // The labels come out sorted by name, whatever order the site gives.
        assertEquals("[Dobrogea, Maramures, Moldova, Transilvania]", java.util.Arrays.toString(labels));
        // Position 2 in that sorted list is Moldova. The log line then shows the analytics event
        // with the region's lowercase id.
        pick(regions, 2);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("logging event Region Search Executed(region: moldova)")));
        Intent intent = waitForStarted();
        assertEquals(WebviewSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        String html = intent.getStringExtra("extra_html");
        assertTrue(html, html.contains("Casa cu Flori") && html.contains("Gospodaria din Deal") && !html.contains("Casa Bunicii"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletRegionOpensInTheLeftPane() {
        SearchTabletActivity tablet = (SearchTabletActivity) activity;
        pick((ListView) fragment.getView().findViewById(R.id.regions_listview), 0);
        Sites.waitFor(() -> tablet.getLeftFragment() instanceof RegionResultsFragment);
        // Two left fragments: the region results stacked on the search fragment.
        assertEquals(2, tablet.getLeftFragmentCount());
    }
}
