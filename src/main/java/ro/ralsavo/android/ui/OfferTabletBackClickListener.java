/*
 * Makes a clicked view act like the back button for OfferTabletActivity through onBackPressed.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class OfferTabletBackClickListener implements View.OnClickListener {
	final OfferTabletActivity activity;

	OfferTabletBackClickListener(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
