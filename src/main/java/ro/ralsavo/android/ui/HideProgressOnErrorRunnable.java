/*
 * Hides the autocomplete progress view after a failed call, and is posted through runOnUiThread so
 * the view change happens on the UI thread.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class HideProgressOnErrorRunnable implements Runnable {

	final AutocompleteTaskCallback parent;
	private final View progressView;

	HideProgressOnErrorRunnable(AutocompleteTaskCallback autocompleteTaskCallback,
			View progressView) {
		
		parent = autocompleteTaskCallback;
		this.progressView = progressView;
	}

	@Override
	public void run() {
		
		progressView.setVisibility(View.GONE);
	}
}
