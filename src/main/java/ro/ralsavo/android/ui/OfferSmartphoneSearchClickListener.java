/*
 * Switches from offers to search by starting SearchSmartphoneActivity and then finishing
 * OfferSmartphoneActivity, so the offers screen is not left on the back stack.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.view.View;

class OfferSmartphoneSearchClickListener implements View.OnClickListener {
	final OfferSmartphoneActivity activity;

	OfferSmartphoneSearchClickListener(OfferSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchSmartphoneActivity.class));
		activity.finish();
	}
}
