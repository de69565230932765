/*
 * Runs a free-text search on click. It logs the query to Analytics, hides the keyboard, and then
 * either shows the no-text message or passes the query to SearchFragment.searchResults.
 */
package ro.ralsavo.android.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.Analytics;
import ro.ralsavo.android.helpers.DialogUtils;

class SearchQueryClickListener implements View.OnClickListener {
	private final EditText searchText;
	final SearchFragment fragment;

	SearchQueryClickListener(SearchFragment fragment, EditText searchText) {
		this.fragment = fragment;
		this.searchText = searchText;
	}

	@Override
	public void onClick(View v) {
		// track event
		String query = searchText.getText().toString();
		// The event is logged before the emptiness check, so empty submissions are counted as
		// well.
		Analytics.logEvent(fragment.getActivity(), "Custom Search Executed", "query", query);

		// chiudo la tastiera
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on both branches, before any message appears.
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

		// Only the exact empty string is refused; a query made only of spaces is still sent on.
		if ("".equals(query)) {
			DialogUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.no_text_error), null);
		} else {
			// chiedo di poter andare nei risultati
			fragment.searchResults(query);
		}
	}
}
