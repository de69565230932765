/*
 * Shows the autocomplete progress view. The hide runnables set it back to GONE when the call ends.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class ShowProgressRunnable implements Runnable {

	final SearchFragment fragment;
	private final View progressView;

	ShowProgressRunnable(SearchFragment searchFragment,
			View progressView) {
		fragment = searchFragment;
		this.progressView = progressView;
	}

	@Override
	public void run() {
		progressView.setVisibility(View.VISIBLE);
	}
}
