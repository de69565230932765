package ro.ralsavo.android.ui;

import it.app3.android.libs.network.AbstractCall;
import it.app3.android.libs.network.LoggingCallListener;
import it.app3.android.util.Logger;

import java.util.List;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.calls.RssCall;
import ro.ralsavo.android.dto.ItemRSSDto;
import ro.ralsavo.android.models.ItemRSS;

class OfferLoadCallback extends LoggingCallListener {
	final OfferFragment fragment;
	private final RssCall response;

	OfferLoadCallback(OfferFragment fragment, RssCall response) {
		this.fragment = fragment;
		this.response = response;
	}

	/**
	 * Reads items from the stored response, not from the call argument.
	 */
	@Override
	public void onCallSuccess(AbstractCall call) {
		// clear list
		fragment.adapter.clear();
		// Rebuilt from scratch each time, so repeated loads do not duplicate items.
		for (ItemRSS rss : (List<ItemRSS>) response.getItems())
			fragment.adapter.add(new ItemRSSDto(rss));
		fragment.adapter.notifyDataSetChanged();

		Logger.debug(OfferFragment.TAG, "Item n: " + fragment.adapter.getCount());

		// in tablet carica il primo
		if (fragment.adapter.getCount() > 0) {
			// On tablets the first item opens at once; an empty feed opens nothing.
			if (AgriApp.isTablet()) {
				ItemRSS rss = (ItemRSS) ((ItemRSSDto) fragment.adapter.getItem(0)).getRss();
				((OfferTabletActivity) fragment.getActivity()).showWebPage(rss.getLink());
			}
		}
	}
}
