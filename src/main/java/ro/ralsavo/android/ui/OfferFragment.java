/*
 * List screen for feed offers. When the view is created it attaches a DtoListAdapter and a click
 * listener to the list, then runs an RssCall whose callback receives both the fragment and the
 * call. Both orientations use the same layout, and the orientation hooks do nothing.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.app3.android.libs.domain.adapter.DtoListAdapter;

import ro.ralsavo.android.R;
import ro.ralsavo.android.calls.RssCall;
import ro.ralsavo.android.helpers.CallUtils;
import ro.ralsavo.android.ui.base.AgriFragment;

/**
 * List of the offers of the RSS feed, loaded when the view is created.
 */
public class OfferFragment extends AgriFragment {

	protected final static String TAG = OfferFragment.class.getSimpleName();

	protected DtoListAdapter adapter;

	@Override
	public View createDefaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the fragment base class takes care of attaching the view.
		return inflater.inflate(R.layout.fragment_offer, null);
	}

	@Override
	public View createAlternateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_offer, null);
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

		// The adapter must exist before the call starts, because the load callback reaches the
		// list through this fragment.
		adapter = new DtoListAdapter(getActivity());
		ListView list = (ListView) view.findViewById(R.id.listview);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OfferItemClickListener(this));

		RssCall rssCall = new RssCall(getActivity());
		// The callback gets the call as well, so it can read the call's results when it completes.
		rssCall.setListener(new OfferLoadCallback(this, rssCall));
		CallUtils.runCallOnUiThread(getActivity(), rssCall);
	}
}
