package ro.ralsavo.android.ui;

import android.content.Intent;

import it.app3.android.libs.network.AbstractCall;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.calls.ErrorDialogCall;
import ro.ralsavo.android.calls.SearchCall;

/**
 * Handles a text search: on error it opens the URL the call returns, on success it shows the HTML.
 */
class SearchFragmentResultCallback extends ErrorDialogCall {
	private final SearchCall searchCall;
	final SearchFragment fragment;

	SearchFragmentResultCallback(SearchFragment fragment, SearchCall searchCall) {
		this.fragment = fragment;
		this.searchCall = searchCall;
		this.activity = fragment.getActivity();
	}

	@Override
	public void onCallRedirect(AbstractCall call, String location) {
		super.onCallRedirect(call, location);
		fragment.loading = true;

		// mando a vedere la pagina che mi da' il sito
		if (AgriApp.isTablet()) {
			((SearchTabletActivity) fragment.getActivity()).showUrl(location);
		} else {
			Intent intent = new Intent(fragment.getActivity(), WebviewSmartphoneActivity.class);
			intent.putExtra("extra_urls", location);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onCallSuccess(AbstractCall call) {
		super.onCallSuccess(call);
		// HTML is shown only while loading is false; onCallRedirectError and onCallRedirect both set
		// it to true.
		if (!fragment.loading) {
			// mostro l'html risultato in un webview
			if (AgriApp.isTablet()) {
				((SearchTabletActivity) fragment.getActivity()).showHtml(searchCall.getHtml());
			} else {
				Intent intent = new Intent(fragment.getActivity(), WebviewSmartphoneActivity.class);
				intent.putExtra("extra_html", searchCall.getHtml());
				fragment.startActivity(intent);
			}
		}
	}

	@Override
	public void onCallRedirectError(AbstractCall call) {
		super.onCallRedirectError(call);
		fragment.loading = true;
	}
}
