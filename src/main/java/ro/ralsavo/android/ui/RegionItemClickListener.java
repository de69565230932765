/*
 * Handles a tap in the region list. It logs a "Region Search Executed" analytics event with the
 * region's identifier, hides the soft keyboard bound to the search field, and asks the fragment to
 * run a region search. The position indexes regionAdapter directly, and that adapter holds the
 * regions already sorted by name.
 */
package ro.ralsavo.android.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import ro.ralsavo.android.R;
import ro.ralsavo.android.dto.ItemRegionDto;
import ro.ralsavo.android.helpers.Analytics;
import ro.ralsavo.android.models.ItemRegion;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	RegionItemClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		ItemRegion region = ((ItemRegionDto)fragment.regionAdapter.getItem(position)).getValue();

		Analytics.logEvent(fragment.getActivity(), "Region Search Executed", "region", region.getIdentifier());
		EditText searchEdittext = (EditText) fragment.getView().findViewById(R.id.search_edittext);
		InputMethodManager imm = (InputMethodManager)
				fragment.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);   

		fragment.searchRegion(region);
	}
}
