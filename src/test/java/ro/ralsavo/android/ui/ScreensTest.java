/*
 * Drives the search, results, detail and web page screens against the stub site, on a phone and on
 * tablet layouts. Web views here never render: Robolectric's shadow records each load, and link
 * taps are simulated by calling the web view client directly. Assertions therefore read the last
 * loaded URL or data, the started intents and the go-back counts. Each loaded site URL gains a
 * client=android parameter. A link is loaded in place, dialled, or opened as a detail screen or
 * right pane. Back first walks a web view's history, then closes a pane or the screen.
 */
package ro.ralsavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ro.ralsavo.android.R;
import ro.ralsavo.android.Sites;
import ro.ralsavo.android.ui.base.AgriFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;
import ro.ralsavo.android.utils.DensityUtils;

/** Jobs 6 to 10: advanced search, results, detail and web-page screens, back and pane rules. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        // The screens load pages from the site and need the API client, so both are set up before
        // each test.
        Sites.serveApp();
    }

    /** Opens the activity that the given one started last, with the intent it was given. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric records started activities without creating them; this takes the latest one
        // and checks its class before building it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the new activity's posted work run, such as its first page load.
        Sites.idle();
        return opened;
    }

    private static AgriWebView webView(Activity activity) {
        return (AgriWebView) activity.findViewById(R.id.webview);
    }

    /**
     * A fragment's web view is looked up inside the fragment's own view rather than through the
     * activity.
     */
    private static AgriWebView webView(AgriFragment fragment) {
        return (AgriWebView) fragment.getView().findViewById(R.id.webview);
    }

    /** A link tapped in the page: the web view hands it to its client. */
    private static void tap(AgriWebView view, String url) {
        // The return value, whether the client took over the link, is ignored; tests read the
        // link's effects from the shadows.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        Sites.idle();
    }

    /** The history that the web view keeps of the pages walked: one to go back to. */
    private static void walked(AgriWebView view) {
        // Two entries leave the shadow's index on the later one, so the first back press steps
        // back and the second finds no history.
        shadowOf(view).pushEntryToHistory(Sites.SITE + "/advanced");
        shadowOf(view).pushEntryToHistory(Sites.SITE + "/farm/casa-bunicii");
    }

    private static SearchSmartphoneActivity phoneSearch() {
        SearchSmartphoneActivity search = Robolectric.buildActivity(SearchSmartphoneActivity.class).setup().get();
        Sites.idle();
        return search;
    }

    private static DetailSmartphoneActivity detail(boolean isDetail, String url) {
        // extra_detail picks detail behaviour over results behaviour, and extra_loc is the page to
        // load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailSmartphoneActivity.class)
                .putExtra("extra_detail", isDetail).putExtra("extra_loc", url);
        DetailSmartphoneActivity activity = Robolectric.buildActivity(DetailSmartphoneActivity.class, intent).setup().get();
        Sites.idle();
        return activity;
    }

    private static void pressActionBarBack(Activity activity) {
        // Clicks the action bar's back arrow and runs what the click posted.
        activity.findViewById(R.id.actionbar_back_imageview).performClick();
        Sites.idle();
    }

    @Test
    public void advancedSearchLoadsItsFirstLinkInPlaceAndLaterOnesAsDetail() {
        SearchSmartphoneActivity search = phoneSearch();
        search.findViewById(R.id.advanced_search_textview).performClick();
        AdvancedSearchSmartphoneActivity advanced = follow(search, AdvancedSearchSmartphoneActivity.class);
        ShadowWebView page = shadowOf(webView(advanced));
        // The first load is the advanced search page with client=android appended as its only
        // parameter.
        assertEquals(Sites.SITE + "/advanced?client=android", page.getLastLoadedUrl());

        tap(webView(advanced), Sites.SITE + "/results/region/moldova/services/19");
        // A results link loads in the same web view with the parameter added, and no activity is
        // started.
        assertEquals(Sites.SITE + "/results/region/moldova/services/19?client=android", page.getLastLoadedUrl());
        assertNull(shadowOf(advanced).getNextStartedActivity());

        // With history behind the page, a farm link starts a detail activity instead of loading in
        // place.
        walked(webView(advanced));
        tap(webView(advanced), Sites.SITE + "/farm/casa-cu-flori");
        Intent intent = shadowOf(advanced).getNextStartedActivity();
        assertEquals(DetailSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_detail", false));
        // The location handed over is the link as tapped, without the client parameter; the detail
        // screen adds that parameter when it loads the page.
        assertEquals(Sites.SITE + "/farm/casa-cu-flori", intent.getStringExtra("extra_loc"));

        pressActionBarBack(advanced);
        // The first back press steps back in the web view's history and keeps the screen open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(advanced.isFinishing());
        pressActionBarBack(advanced);
        // With no history left, the second press finishes the activity.
        assertTrue(advanced.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletAdvancedSearchOpensInTheLeftPaneAndDetailsOnTheRight() {
        SearchTabletActivity tablet = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        Sites.idle();
        // On a tablet the search form is the left fragment; its advanced search link replaces it
        // in the left pane instead of starting an activity.
        tablet.getLeftFragment().getView().findViewById(R.id.advanced_search_textview).performClick();
        Sites.idle();
        AdvancedSearchFragment advanced = (AdvancedSearchFragment) tablet.getLeftFragment();
        walked(webView(advanced));
        tap(webView(advanced), Sites.SITE + "/farm/ferma-delta");
        // The detail opens as the right pane of the same activity.
        assertTrue(tablet.getRightFragment() instanceof DetailFragment);
    }

    @Test
    public void resultsPageReloadsPagingDialsPhonesAndOpensOtherLinksAsDetail() {
        // false selects results behaviour.
        DetailSmartphoneActivity results = detail(false, Sites.SITE + "/results/text/a");
        AgriWebView view = webView(results);
        assertEquals(Sites.SITE + "/results/text/a?client=android", shadowOf(view).getLastLoadedUrl());
        // A progress dialog shows while the page loads; calling onPageFinished directly, as a
        // finished load would, hides it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(view).getWebViewClient().onPageFinished(view, Sites.SITE + "/results/text/a");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(view, Sites.SITE + "/results/text/a?offset=5");
        // The URL already has a query, so the parameter is joined with & rather than ?.
        assertEquals(Sites.SITE + "/results/text/a?offset=5&client=android", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(results).getNextStartedActivity());

        // A tel link starts a dial intent, with the dots taken out of the number.
        tap(view, "tel:0269.552.101");
        Intent dial = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0269552101", dial.getDataString());

        // Here a farm link opens a detail activity with no history behind the page.
        tap(view, Sites.SITE + "/farm/ferma-delta");
        Intent intent = shadowOf(results).getNextStartedActivity();
        assertEquals(DetailSmartphoneActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("extra_detail", false));
        assertEquals(Sites.SITE + "/farm/ferma-delta", intent.getStringExtra("extra_loc"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletRegionResultsReloadPagingAndOpenDetailsOnTheRight() {
        SearchTabletActivity tablet = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        Sites.idle();
        // Region results arrive as HTML rather than a URL. The HTML is loaded as data with the
        // site as base URL, so relative links in it resolve against the site.
        tablet.showRegionResults("<a href=\"/farm/casa-din-lemn\">Casa din Lemn</a>");
        Sites.idle();
        AgriWebView view = webView(tablet.getLeftFragment());
        assertEquals(Sites.SITE, shadowOf(view).getLastLoadDataWithBaseURL().baseUrl);
        // A paging link reloads the left pane in place and leaves the right pane empty.
        tap(view, Sites.SITE + "/results/region/maramures?offset=5");
        assertEquals(Sites.SITE + "/results/region/maramures?offset=5&client=android", shadowOf(view).getLastLoadedUrl());
        assertNull(tablet.getRightFragment());
        tap(view, Sites.SITE + "/farm/casa-din-lemn");
        assertTrue(tablet.getRightFragment() instanceof DetailFragment);
    }

    @Test
    public void detailPageDialsPhonesAndResolvesRelativeLinks() {
        // true selects detail behaviour.
        DetailSmartphoneActivity detail = detail(true, Sites.SITE + "/farm/casa-bunicii");
        AgriWebView view = webView(detail);
        assertEquals(Sites.SITE + "/farm/casa-bunicii?client=android", shadowOf(view).getLastLoadedUrl());

        tap(view, "tel:0269.552.101");
        assertEquals("tel:0269552101", shadowOf(detail).getNextStartedActivity().getDataString());
        // A relative link is resolved against the site and loaded in place with the parameter, not
        // opened as another screen.
        tap(view, "/region/transilvania");
        assertEquals(Sites.SITE + "/region/transilvania?client=android", shadowOf(view).getLastLoadedUrl());

        walked(view);
        // Hardware back acts like the action bar arrow: history first, then finish.
        detail.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webPageBackWalksHistoryThenShowsTheLastHtmlAndSearchReopensSearch() {
        String html = "<a href=\"/farm/casa-bunicii\">Casa Bunicii</a>";
        // The page is given HTML instead of a URL, as the region results are.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewSmartphoneActivity.class).putExtra("extra_html", html);
        WebviewSmartphoneActivity page = Robolectric.buildActivity(WebviewSmartphoneActivity.class, intent).setup().get();
        Sites.idle();
        AgriWebView view = webView(page);
        // Loads a page in place on top of the given HTML, then history is added behind it.
        tap(view, "/farm/casa-bunicii");
        walked(view);

        pressActionBarBack(page);
        // The first back press leaves the given HTML as the last data loaded and keeps the screen
        // open; the second closes it.
        assertEquals(html, shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertFalse(page.isFinishing());
        pressActionBarBack(page);
        assertTrue(page.isFinishing());

        // A second instance built from the same intent, so the action bar button is checked apart
        // from back.
        page = Robolectric.buildActivity(WebviewSmartphoneActivity.class, intent).setup().get();
        ((ViewGroup) page.findViewById(R.id.actionbar_buttons_layout)).getChildAt(0).performClick();
        assertEquals(SearchSmartphoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // An https link handed in as a URL keeps its scheme and still gets the parameter.
        String secure = Sites.SITE.replace("http:", "https:") + "/farm/casa-bunicii";
        intent = new Intent(RuntimeEnvironment.getApplication(), WebviewSmartphoneActivity.class).putExtra("extra_urls", secure);
        page = Robolectric.buildActivity(WebviewSmartphoneActivity.class, intent).setup().get();
        assertEquals(secure + "?client=android", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletBackTakesTheRightPaneAndEachPageHistoryFirst() {
        SearchTabletActivity tablet = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        Sites.idle();
        // Kept so the later assertSame can prove that the same search fragment comes back.
        AgriFragment search = tablet.getLeftFragment();
        // Puts results in the left pane and a detail in the right, as the search and results
        // screens would.
        tablet.showResults(ResultsFragment.newInstance(Sites.SITE + "/results/text/a"));
        tablet.showDetail(DetailFragment.newInstance(Sites.SITE + "/farm/ferma-delta"));
        Sites.idle();
        View left = tablet.findViewById(R.id.left_fragment_container);
        FrameLayout.LayoutParams right = (FrameLayout.LayoutParams) tablet.findViewById(R.id.right_fragment_container).getLayoutParams();
        // In landscape the left pane is 330 dp wide and the right pane starts 330 dp from the left
        // edge, so the two sit side by side. Both values are compared in pixels for the current
        // density.
        assertEquals(DensityUtils.dpToPx(tablet, 330), left.getLayoutParams().width);
        assertEquals(DensityUtils.dpToPx(tablet, 330), right.leftMargin);

        AgriFragment detail = tablet.getRightFragment();
        walked(webView(detail));
        // Back goes to the right pane's web view first: one step of history, and the same fragment
        // stays.
        pressActionBarBack(tablet);
        assertSame(detail, tablet.getRightFragment());
        assertEquals(1, shadowOf(webView(detail)).getGoBackInvocations());
        pressActionBarBack(tablet);
        // With that history spent, the next back removes the right pane.
        assertNull(tablet.getRightFragment());

        AgriFragment results = tablet.getLeftFragment();
        walked(webView(results));
        // Next comes the left pane's web view history, again keeping the same fragment.
        tablet.onBackPressed();
        Sites.idle();
        assertSame(results, tablet.getLeftFragment());
        // The next back pops the results and brings back the very search fragment from before,
        // shown again, with the results detached.
        tablet.onBackPressed();
        Sites.idle();
        assertSame(search, tablet.getLeftFragment());
        assertTrue(search.isVisible());
        assertFalse(results.isAdded());
        // With both panes having nothing to go back to, back finishes the activity.
        tablet.onBackPressed();
        assertTrue(tablet.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void tabletPortraitShowsOnePaneAtFullWidth() {
        SearchTabletActivity tablet = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        Sites.idle();
        View right = tablet.findViewById(R.id.right_fragment_container);
        // In portrait the right container starts hidden, and the left pane fills the width.
        assertEquals(View.GONE, right.getVisibility());
        // HTML shown on a tablet goes to the right pane, which in portrait becomes visible over
        // the full width with no left margin.
        tablet.showHtml("<p>Casa Bunicii</p>");
        Sites.idle();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(0, ((FrameLayout.LayoutParams) right.getLayoutParams()).leftMargin);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, right.getLayoutParams().width);
        // Back removes the right pane, and the left pane keeps the full width.
        tablet.onBackPressed();
        Sites.idle();
        assertNull(tablet.getRightFragment());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, tablet.findViewById(R.id.left_fragment_container).getLayoutParams().width);
    }
}
