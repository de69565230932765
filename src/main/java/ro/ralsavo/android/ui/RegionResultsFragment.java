/*
 * Web pane that shows a region's results from an HTML string, with its own client and link
 * handler.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;
import android.view.View;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.WebPaneFragment;
import ro.ralsavo.android.ui.widgets.AgriWebView;

/**
 * A region's results HTML, loaded with the pages base url so that AgriWebView can fall back to it.
 */
public class RegionResultsFragment extends WebPaneFragment {

	protected final static String TAG = RegionResultsFragment.class.getSimpleName();

	public static RegionResultsFragment newInstance(String html) {
		return withArgument(new RegionResultsFragment(), html);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AgriWebView webview = getWebView();
		webview.setWebViewClient(new RegionResultsWebViewClient(this, new RegionResultsUrlHandler(this, webview), showProgress()));
		// Relative links in the HTML resolve against the pages base url; the null history url
		// leaves no url for this page in the history.
		webview.loadDataWithBaseURL(getString(R.string.pages_base_url), getArgument(), "text/html", "UTF-8", null);
	}
}
