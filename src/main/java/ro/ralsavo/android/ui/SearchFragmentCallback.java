/*
 * Handles the outcome of a RegionSearchCall for SearchFragment. On success it shows the HTML the
 * call holds, either in the tablet activity's region results pane or in a new
 * WebviewSmartphoneActivity. On error it only writes an error log line.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.log.AppLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.calls.ErrorDialogCall;
import ro.ralsavo.android.calls.RegionSearchCall;

class SearchFragmentCallback extends ErrorDialogCall {
	final SearchFragment fragment;
	private final RegionSearchCall regionSearchCall;

	SearchFragmentCallback(SearchFragment fragment, RegionSearchCall regionSearchCall) {
		this.fragment = fragment;
		this.regionSearchCall = regionSearchCall;
	}

	@Override
	public void onCallSuccess(AbstractCall call) {
		// ErrorDialogCall's success handling runs before the results are shown.
		super.onCallSuccess(call);

		// risultati di una ricerca per regione, vado sui risultati
		if (AgriApp.isTablet()) {
			((SearchTabletActivity) fragment.getActivity()).showRegionResults(regionSearchCall.getHtml());
		} else {
			Intent intent = new Intent(fragment.getActivity(), WebviewSmartphoneActivity.class);
			// Raw HTML is passed here under "extra_html", not a URL.
			intent.putExtra("extra_html", regionSearchCall.getHtml());
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onCallError(AbstractCall call) {
		// super is not called here, so ErrorDialogCall's error handling does not run for region
		// searches.
		AppLog.error(SearchFragment.TAG, "error " + call.toString());
	}
}
