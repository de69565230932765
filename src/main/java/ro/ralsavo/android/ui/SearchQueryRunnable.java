/*
 * When run, reads the current text of the search field and passes it to
 * SearchFragment.searchAutocomplete.
 */
package ro.ralsavo.android.ui;

import android.widget.EditText;

import ro.ralsavo.android.R;

class SearchQueryRunnable implements Runnable {
	final SearchFragment fragment;

	SearchQueryRunnable(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		EditText searchEditText = (EditText) fragment.getView().findViewById(R.id.search_edittext);
		// If the layout has no search field, the run does nothing.
		if (searchEditText != null)
			fragment.searchAutocomplete(searchEditText.getText().toString());
	}
}
