/*
 * Makes a clicked view act like the system back button for AdvancedSearchSmartphoneActivity by
 * calling its onBackPressed.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class AdvancedSearchSmartphoneBackClickListener implements View.OnClickListener {
	final AdvancedSearchSmartphoneActivity activity;

	AdvancedSearchSmartphoneBackClickListener(AdvancedSearchSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
