/*
 * Makes the autocomplete panel visible. It runs through runOnUiThread and needs the fragment's
 * view to exist when it does.
 */
package ro.ralsavo.android.ui;

import android.view.View;

import ro.ralsavo.android.R;

class ShowAutocompleteRunnable implements Runnable {

	final SearchFragment fragment;

	ShowAutocompleteRunnable(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void run() {
		fragment.getView().findViewById(R.id.autocomplete_layout).setVisibility(View.VISIBLE);
	}
}
