/*
 * Handles a tap on an autocomplete suggestion. It hides the soft keyboard bound to the search
 * field, reads the tapped suggestion from the fragment's autocomplete adapter, and passes it to
 * CallUtils.loadAutocompleteUrl. An AutocompleteSelectionCallback built on this listener then
 * opens the resolved address.
 */
package ro.ralsavo.android.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import ro.ralsavo.android.R;
import ro.ralsavo.android.dto.ItemAutocompleteDto;
import ro.ralsavo.android.helpers.CallUtils;
import ro.ralsavo.android.models.ItemAutocomplete;

class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	AutocompleteItemClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		EditText searchEdittext = (EditText) fragment.getView().findViewById(R.id.search_edittext);
		InputMethodManager imm = (InputMethodManager)
				fragment.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);   

		// The position is used as a direct index into autocompleteAdapter, and the cast expects
		// every entry in that adapter to be an ItemAutocompleteDto.
		ItemAutocomplete autocomplete = ((ItemAutocompleteDto)fragment.autocompleteAdapter.getItem(position)).getValue();

		CallUtils.loadAutocompleteUrl(fragment.getActivity(), autocomplete, false, false, new AutocompleteSelectionCallback(this));
	}
}
