/*
 * Receives the outcome of one autocomplete call started by SearchFragment.searchAutocomplete,
 * holding the query it was started with, the call whose results it reads and the progress view to
 * hide. On success it hides the progress view and refills the adapter, but only when the field
 * still holds that same query. On error it logs the call and hides the progress view.
 */
package ro.ralsavo.android.ui;

import android.view.View;
import android.widget.EditText;

import it.app3.android.libs.network.AbstractCall;

import ro.ralsavo.android.R;
import ro.ralsavo.android.calls.AutocompleteCall;
import ro.ralsavo.android.calls.ErrorDialogCall;
import ro.ralsavo.android.dto.ItemAutocompleteDto;
import ro.ralsavo.android.models.ItemAutocomplete;
import it.app3.android.log.AppLog;

class AutocompleteTaskCallback extends ErrorDialogCall {

	final SearchFragment fragment;
	private final String query;
	private final AutocompleteCall autocompleteTask;
	private final View progressView;

	AutocompleteTaskCallback(SearchFragment searchFragment, String query,
			AutocompleteCall autocompleteTask, View progressView) {

		fragment = searchFragment;
		this.query = query;
		this.autocompleteTask = autocompleteTask;
		this.progressView = progressView;
	}

	@Override
	public void onCallSuccess(AbstractCall call) {

		// The superclass handling runs before the view check, so it happens even when no view is
		// left.
		super.onCallSuccess(call); 

		// An answer that comes after the user left the screen has no view to go to.
		if (fragment.getView() == null) {
			return;
		}

		fragment.getActivity().runOnUiThread(new HideProgressOnSuccessRunnable(this, progressView));

		// ignore results for a query that is no longer in the search field
		EditText searchEdittext = (EditText) fragment.getView().findViewById(R.id.search_edittext);
		if (searchEdittext == null || !searchEdittext.getText().toString().equals(query)) {
			return;
		}

		// Clearing first keeps suggestions for an earlier query from mixing with this query's
		// results.
		fragment.autocompleteAdapter.clear();

		for (ItemAutocomplete autocomplete : autocompleteTask.getResults()) {

			fragment.autocompleteAdapter.add(new ItemAutocompleteDto(autocomplete));
		}

		fragment.autocompleteAdapter.notifyChangedOnUiThread(fragment.getActivity());
	} 

	@Override
	public void onCallError(AbstractCall call) {

		AppLog.error(SearchFragment.TAG, "error " + call.toString());

		if (fragment.getView() == null) {
			return;
		}
		fragment.getActivity().runOnUiThread(new HideProgressOnErrorRunnable(this, progressView));
	}
}
