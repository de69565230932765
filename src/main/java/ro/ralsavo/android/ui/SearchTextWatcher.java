/*
 * Turns edits in the search field into a delayed autocomplete: each change stores the text in the
 * fragment's query and reschedules its searchRunnable on the fragment's handler.
 */
package ro.ralsavo.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

import it.app3.android.log.AppLog;

class SearchTextWatcher implements TextWatcher {

	final SearchFragment fragment;

	SearchTextWatcher(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		AppLog.debug(SearchFragment.TAG, "on text changed " + s);

		fragment.query = s.toString();

		// Cancelling before the length check also drops a pending search when the text becomes too
		// short. For example, typing "abc" and then deleting a letter within 600 ms sends nothing.
		fragment.handler.removeCallbacks(fragment.searchRunnable); 

		// delay the search until typing pauses and at least three characters are entered
		if (fragment.query.length() > 2) {
			fragment.handler.postDelayed(fragment.searchRunnable, 600); 
		}  
	}
}
