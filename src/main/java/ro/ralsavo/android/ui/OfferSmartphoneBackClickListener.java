/*
 * Makes a clicked view act like the back button for OfferSmartphoneActivity by calling
 * onBackPressed.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class OfferSmartphoneBackClickListener implements View.OnClickListener {
	final OfferSmartphoneActivity activity;

	OfferSmartphoneBackClickListener(OfferSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
