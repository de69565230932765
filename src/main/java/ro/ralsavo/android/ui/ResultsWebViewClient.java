/*
 * Extends ListeningWebViewClient for the results page: when a page finishes, the loading dialog
 * passed in is dismissed if it is still on screen.
 */
package ro.ralsavo.android.ui;

import android.app.ProgressDialog;
import android.webkit.WebView;

import ro.ralsavo.android.ui.widgets.ListeningWebViewClient;
import ro.ralsavo.android.ui.widgets.UrlListener;

class ResultsWebViewClient extends ListeningWebViewClient {
	private final ProgressDialog dialog;
	final ResultsFragment fragment;

	ResultsWebViewClient(ResultsFragment fragment, UrlListener listener, ProgressDialog dialog) {
		super(listener);
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The inherited page-finished step runs before the dismissal, and a null dialog just skips
		// it.
		super.onPageFinished(view, url);

		// Chiudo il dialog di caricamento se e' ancora visibile
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
