package ro.ralsavo.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import it.app3.android.log.AppLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.ui.widgets.UrlListener;

/**
 * Like RegionResultsUrlHandler, but links starting with tel open the dialer first.
 */
class ResultsUrlHandler implements UrlListener {
	private final WebView webView;
	final ResultsFragment fragment;

	ResultsUrlHandler(ResultsFragment fragment, WebView view) {
		this.fragment = fragment;
		this.webView = view;
	}

	@Override
	public void onUrlSelected(String url) {
		AppLog.debug(ResultsFragment.TAG, "Url clicked: " + url);

		// Se e' un numero allora lo chiamo.
		if (url.startsWith("tel")) {
			// Rimuovo il . per chiamare col telefono
			url = url.replace(".", "");
			// Ora lo chiamo
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			// Example: tel:012.345 becomes tel:012345. ACTION_DIAL only fills in the dialer, so no
			// call permission is needed.
			callIntent.setData(Uri.parse(url));
			fragment.getActivity().startActivity(callIntent);
		} else {
			// Controllo solo il caso in cui contenga "?offset=x", in
			// quel caso lo devo gestire diversamente
			if (url.contains("?offset=")) {
				// Matches only when offset is the first query parameter, e.g. list?offset=20.
				webView.loadUrl(url);
			} else {
				// mostro il dettaglio di quell'url
				if (AgriApp.isTablet()) {
					((SearchTabletActivity) fragment.getActivity()).showDetail(DetailFragment.newInstance(url));
				} else {
					Intent intent = new Intent(fragment.getActivity(), DetailSmartphoneActivity.class);
					intent.putExtra("extra_detail", true);
					intent.putExtra("extra_loc", url);
					fragment.startActivity(intent);
				}
			}
		}
	}
}
