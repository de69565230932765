/*
 * Routes links tapped in the region results page. Page links stay in the same AgriWebView, and any
 * other link opens a detail view, either as a DetailFragment in the tablet activity or as a new
 * DetailSmartphoneActivity.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;

import it.app3.android.log.AppLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.ui.widgets.AgriWebView;
import ro.ralsavo.android.ui.widgets.UrlListener;

class RegionResultsUrlHandler implements UrlListener {
	private final AgriWebView webView;
	final RegionResultsFragment fragment;

	RegionResultsUrlHandler(RegionResultsFragment fragment, AgriWebView view) {
		this.fragment = fragment;
		this.webView = view;
	}

	@Override
	public void onUrlSelected(String url) {
		AppLog.debug(RegionResultsFragment.TAG, "Url clicked: " + url);

		// Controllo solo il caso in cui contenga "?offset=x", in
		// quel caso lo devo gestire diversamente
		if (url.contains("?offset=")) {
			webView.loadUrl(url);
		} else {
			// mostro il dettaglio di quell'url
			if (AgriApp.isTablet()) {
				((SearchTabletActivity) fragment.getActivity()).showDetail(DetailFragment.newInstance(url));
			} else {
				Intent intent = new Intent(fragment.getActivity(), DetailSmartphoneActivity.class);
				// The detail activity receives a flag plus the URL under "extra_loc".
				intent.putExtra("extra_detail", true);
				intent.putExtra("extra_loc", url);
				fragment.startActivity(intent);
			}
		}
	}
}
