/*
 * Hides the autocomplete progress view once a call succeeds, and is posted through runOnUiThread
 * so the view change happens on the UI thread.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class HideProgressOnSuccessRunnable implements Runnable {

	final AutocompleteTaskCallback parent;
	private final View progressView;

	HideProgressOnSuccessRunnable(AutocompleteTaskCallback autocompleteTaskCallback,
			View progressView) {
		
		parent = autocompleteTaskCallback;
		this.progressView = progressView;
	}

	@Override
	public void run() {
		
		progressView.setVisibility(View.GONE);
	}
}
