/*
 * Opens the link of the tapped offer. It takes the ItemRSS at the tapped position from the
 * fragment's adapter, then shows the link in the tablet activity's web pane or starts
 * WebviewSmartphoneActivity with it.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import it.app3.android.log.AppLog;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.dto.ItemRSSDto;
import ro.ralsavo.android.models.ItemRSS;

class OfferItemClickListener implements AdapterView.OnItemClickListener {
	final OfferFragment fragment;

	OfferItemClickListener(OfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each adapter item must be an ItemRSSDto, which is how OfferLoadCallback fills the list.
		ItemRSS rss = ((ItemRSSDto) fragment.adapter.getItem(position)).getRss();
		if (AgriApp.isTablet()) {
			AppLog.debug(OfferFragment.TAG, "Rss link " + rss.getLink());
			((OfferTabletActivity) fragment.getActivity()).showWebPage(rss.getLink());
		} else {
			// send url to webview activity
			Intent intent = new Intent(fragment.getActivity(), WebviewSmartphoneActivity.class);
			// The link is passed under the "extra_urls" key.
			intent.putExtra("extra_urls", rss.getLink());
			fragment.startActivity(intent);
		}
	}
}
