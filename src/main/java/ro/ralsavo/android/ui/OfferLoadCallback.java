/*
 * Handles the outcome of an RssCall for OfferFragment. On success it rebuilds the fragment's
 * adapter from the stored call's items and, on tablets, opens the first item's link right away. On
 * error it shows the network error message, and that message's button finishes the hosting
 * activity.
 */
package ro.ralsavo.android.ui;

import android.content.DialogInterface;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.LoggingCallListener;
import it.app3.android.log.AppLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.calls.RssCall;
import ro.ralsavo.android.dto.ItemRSSDto;
import ro.ralsavo.android.helpers.DialogUtils;
import ro.ralsavo.android.models.ItemRSS;

class OfferLoadCallback extends LoggingCallListener {
	final OfferFragment fragment;
	private final RssCall rssCall;

	OfferLoadCallback(OfferFragment fragment, RssCall rssCall) {
		this.fragment = fragment;
		this.rssCall = rssCall;
	}

	/**
	 * Reads items from the stored rssCall, not from the call argument.
	 */
	@Override
	public void onCallSuccess(AbstractCall call) {
		// clear list
		fragment.adapter.clear();
		// Clearing first makes a repeated load replace the list instead of appending to it. An
		// empty feed leaves the list empty.
		for (ItemRSS rss : rssCall.getItems())
			fragment.adapter.add(new ItemRSSDto(rss));
		// The adapter is notified once, after all items are added, rather than once per item.
		fragment.adapter.notifyDataSetChanged();

		AppLog.debug(OfferFragment.TAG, "Item n: " + fragment.adapter.getCount());

		// in tablet carica il primo
		if (fragment.adapter.getCount() > 0) {
			if (AgriApp.isTablet()) {
				ItemRSS rss = ((ItemRSSDto) fragment.adapter.getItem(0)).getRss();
				((OfferTabletActivity) fragment.getActivity()).showWebPage(rss.getLink());
			}
		}
	}

	/**
	 * The feed could not be loaded: the message's OK closes the offers screen.
	 */
	@Override
	public void onCallError(AbstractCall call) {
		super.onCallError(call);
		// The listener class is picked by device type because each one casts the activity to its
		// own class. Using the wrong one would throw.
		DialogInterface.OnClickListener listener = AgriApp.isTablet()
				? new OfferTabletDialogClickListener((OfferTabletActivity) fragment.getActivity())
				: new OfferSmartphoneDialogClickListener((OfferSmartphoneActivity) fragment.getActivity());
		DialogUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.network_error), listener);
	}
}
