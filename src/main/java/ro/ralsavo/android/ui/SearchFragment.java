/*
 * Drives the search screen: a text field with delayed autocomplete, a list of regions, a search
 * button and an advanced-search link. onViewCreated builds both adapters and the Handler, loads
 * and sorts the region names from resources, and wires the listeners that call back into
 * searchAutocomplete, searchRegion and searchResults. Typing stores the text in query and
 * reschedules searchRunnable on handler. The autocomplete call runs in the background and touches
 * views only through runOnUiThread, while region and result searches run through
 * CallUtils.runCallOnUiThread.
 */
package ro.ralsavo.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import it.app3.android.libs.domain.adapter.DtoListAdapter;
import ro.ralsavo.android.R;
import ro.ralsavo.android.calls.AutocompleteCall;
import ro.ralsavo.android.calls.RegionSearchCall;
import ro.ralsavo.android.calls.SearchCall;
import ro.ralsavo.android.dto.ItemRegionDto;
import ro.ralsavo.android.helpers.CallUtils;
import ro.ralsavo.android.models.ItemRegion;
import ro.ralsavo.android.ui.base.AgriFragment;

public class SearchFragment extends AgriFragment {

	final static String TAG = SearchFragment.class.getSimpleName();
	/**
	 * Empty until the first edit, after which SearchTextWatcher overwrites it on every change.
	 */
	protected String query = ""; 
	/**
	 * Created once in the constructor, so the same instance can be cancelled with removeCallbacks
	 * on each keystroke.
	 */
	protected Runnable searchRunnable; 
	/**
	 * Null until onViewCreated, which creates it before attaching the text watcher that uses it.
	 */
	protected Handler handler;  
	protected DtoListAdapter autocompleteAdapter;
	protected DtoListAdapter regionAdapter; 
	protected boolean loading;
	
	
	public static SearchFragment newInstance() {
		
		return new SearchFragment(); 		
	}
	
	
	public SearchFragment() {
		
		searchRunnable = new SearchQueryRunnable(this); 
	}

	@Override
	public View createDefaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_search, null); 
	}

	@Override
	public View createAlternateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_search, null); 
	}

	@Override
	public void onLandscape() {
		
	}

	@Override
	public void onPortrait() {
		
	}
	
	
	@Override   
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState); 

		EditText editText = (EditText) view.findViewById(R.id.search_edittext);
		autocompleteAdapter = new DtoListAdapter(getActivity());
		regionAdapter = new DtoListAdapter(getActivity());
		handler = new Handler(); 
		ListView autocompleteList = (ListView) view.findViewById(R.id.listview);
		
		ListView regionList = (ListView) view.findViewById(R.id.regions_listview);	
		autocompleteList.setAdapter(autocompleteAdapter);	
		regionList.setAdapter(regionAdapter);
		
		String[] regionsArray = getResources().getStringArray(R.array.regions_array);
		
		List<ItemRegionDto> regions = new ArrayList<ItemRegionDto>();
		for (int i = 0; i < regionsArray.length; i++) {
			
			// Each array entry names a region key, and its label is the string resource named key
			// plus "_label". For an entry "x" the lookup is "x_label". If that resource is absent,
			// getIdentifier returns 0 and getString throws.
			int regionLabelId = getResources().getIdentifier(regionsArray[i] + "_label", "string", getActivity().getPackageName());
			regions.add(new ItemRegionDto(new ItemRegion(getString(regionLabelId), regionsArray[i])));
		}
		
		// Sorting before adding makes the list show regions by label rather than in the array's
		// order.
		Collections.sort(regions, new RegionComparator(this));
		
		for (ItemRegionDto region : regions) {
			
			regionAdapter.add(region);
		}

		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
		view.findViewById(R.id.search_button).setOnClickListener(new SearchQueryClickListener(this, editText));
		view.findViewById(R.id.advanced_search_textview).setOnClickListener(new AdvancedSearchClickListener(this));
		editText.addTextChangedListener(new SearchTextWatcher(this));
		autocompleteList.setOnItemClickListener(new AutocompleteItemClickListener(this));
		regionList.setOnItemClickListener(new RegionItemClickListener(this));
	}
	
	
	/**
	 * Shows the autocomplete panel and progress bar, then starts the call in the background. The
	 * callback keeps query so it can drop an answer once the field holds different text.
	 */
	protected void searchAutocomplete(String query) {

		getActivity().runOnUiThread(new ShowAutocompleteRunnable(this));

		AutocompleteCall autocompleteTask = new AutocompleteCall(getActivity(), query);
		
		View progressView = getView().findViewById(R.id.auto_progressbar);
		
		// The listener is attached before the call is started, so any result has a receiver.
		autocompleteTask.setListener(new AutocompleteTaskCallback(this, query, autocompleteTask, progressView));
		
		getActivity().runOnUiThread(new ShowProgressRunnable(this, progressView));
		
		CallUtils.runInBackground(autocompleteTask); 
	}
	
	protected void searchRegion(ItemRegion region) {
		
		RegionSearchCall regionTask = new RegionSearchCall(getActivity(), region); 
		
		regionTask.setListener(new SearchFragmentCallback(this, regionTask));
		
		CallUtils.runCallOnUiThread(getActivity(), regionTask); 
	}
	
	
	protected void searchResults(String query) {

		SearchCall searchTask = new SearchCall(getActivity(), query); 
		loading = false;

		searchTask.setListener(new SearchFragmentResultCallback(this, searchTask));
		
		CallUtils.runCallOnUiThread(getActivity(), searchTask); 		
	}
	
	
}
