/*
 * Makes a clicked view act like the back button for DetailSmartphoneActivity by delegating to
 * onBackPressed.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class DetailSmartphoneBackClickListener implements View.OnClickListener {
	final DetailSmartphoneActivity activity;

	DetailSmartphoneBackClickListener(DetailSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
