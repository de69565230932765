package ro.ralsavo.android.ui;

import android.content.Intent;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.helpers.DialogUtils;
import ro.ralsavo.android.helpers.UrlCallback;

/*
 * Callback executed when an autocomplete selects a result url or
 * post detail
 */
class AutocompleteSelectionCallback implements UrlCallback {

	final AutocompleteItemClickListener parent;
	
	AutocompleteSelectionCallback(AutocompleteItemClickListener listener) {
		
		parent = listener; 
	}
	
	
	@Override
	public void onUrlLoaded(String url, boolean isDetail) {

		// A failed lookup gives a null url: the network error shows and nothing opens.
		if (url == null) {
			DialogUtils.showMessage(parent.fragment.getActivity(), parent.fragment.getString(R.string.network_error), null);
			return;
		}

		// On tablets the host must be SearchTabletActivity, or the cast fails. Detail goes to the
		// right pane and results to the left. Phones use one activity, told which by
		// "extra_detail".
		if (AgriApp.isTablet()) {
			if (isDetail) {
				((SearchTabletActivity)parent.fragment.getActivity()).showDetail(DetailFragment.newInstance(url));
			}
			else {
				((SearchTabletActivity)parent.fragment.getActivity()).showResults(ResultsFragment.newInstance(url));
			}
		}
		else {
			Intent intent = new Intent(parent.fragment.getActivity(), DetailSmartphoneActivity.class);
			intent.putExtra("extra_detail", isDetail); 
			intent.putExtra("extra_loc", url); 
			parent.fragment.startActivity(intent);
		}
	}
}
