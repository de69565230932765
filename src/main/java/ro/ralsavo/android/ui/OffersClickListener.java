/*
 * Click listener that starts the offers activity matching the device type and then finishes the
 * current activity.
 */
package ro.ralsavo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ro.ralsavo.android.AgriApp;

/**
 * Action-bar button of the search screens: opens the offers screen for the device.
 */
class OffersClickListener implements View.OnClickListener {
	final Activity activity;

	OffersClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// AgriApp.isTablet picks the two-pane or the one-pane offers activity.
		activity.startActivity(new Intent(activity, AgriApp.isTablet() ? OfferTabletActivity.class : OfferSmartphoneActivity.class));
		// Finishing replaces search with the offers, as the offers' search button does the other
		// way.
		activity.finish();
	}
}
