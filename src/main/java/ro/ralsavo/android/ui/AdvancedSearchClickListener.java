/*
 * Opens the advanced search page when its view is clicked. It first hides the soft keyboard tied
 * to the search field, then either gives a new AdvancedSearchFragment to the tablet activity or
 * starts AdvancedSearchSmartphoneActivity, passing the same URL resource in both cases.
 */
package ro.ralsavo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;

class AdvancedSearchClickListener implements View.OnClickListener {
	final SearchFragment fragment;

	AdvancedSearchClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The field is looked up on every click instead of being stored, so the fragment's view
		// must exist when the click arrives.
		EditText searchText = (EditText) fragment.getView().findViewById(R.id.search_edittext);

		// chiudo la tastiera
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

		// La ricerca avanzata sta in un altro fragment/activity
		if (AgriApp.isTablet()) {
			((SearchTabletActivity) fragment.getActivity()).showAdvancedSearch(AdvancedSearchFragment.newInstance(fragment.getString(R.string.advanced_search_url)));
		} else {
			Intent intent = new Intent(fragment.getActivity(), AdvancedSearchSmartphoneActivity.class);
			// The receiving activity has to read the URL back under this same "extra_loc" key.
			intent.putExtra("extra_loc", fragment.getString(R.string.advanced_search_url));
			fragment.startActivity(intent);
		}
	}
}
