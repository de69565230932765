/*
 * Switches from offers to search on tablets by starting SearchTabletActivity and finishing
 * OfferTabletActivity.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.view.View;

class OfferTabletSearchClickListener implements View.OnClickListener {
	final OfferTabletActivity activity;

	OfferTabletSearchClickListener(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchTabletActivity.class));
		activity.finish();
	}
}
