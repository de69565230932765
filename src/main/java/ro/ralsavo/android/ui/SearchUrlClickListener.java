/*
 * Decides where a link chosen in the advanced search web view opens. While the web view has no
 * back history, the address loads inside it. Once it can go back, the address opens as a detail,
 * either in the tablet's right pane or in DetailSmartphoneActivity with extra_detail set to true.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.webkit.WebView;

import it.app3.android.log.AppLog;
import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.ui.widgets.UrlListener;

class SearchUrlClickListener implements UrlListener {

	private final WebView webView;

	final AdvancedSearchFragment fragment;
	SearchUrlClickListener(AdvancedSearchFragment fragment, WebView webView) {
		this.fragment = fragment;
		this.webView = webView;
	}

	@Override
	public void onUrlSelected(String url) {

		AppLog.debug(AdvancedSearchFragment.TAG, "Url clicked: " + url);

		if (webView.canGoBack()) {
			if (AgriApp.isTablet()) {
				((SearchTabletActivity)fragment.getActivity()).showDetail(DetailFragment.newInstance(url));
			}
			else {
				Intent intent = new Intent(fragment.getActivity(), DetailSmartphoneActivity.class);
				intent.putExtra("extra_detail", true); 
				intent.putExtra("extra_loc", url); 
				fragment.startActivity(intent);
			}
		}
		else {
			webView.loadUrl(url);
		}
	}
}
