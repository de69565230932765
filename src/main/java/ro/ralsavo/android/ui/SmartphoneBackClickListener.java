/*
 * Sends the action bar's back control to the activity's onBackPressed, so it acts like the system
 * back key.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class SmartphoneBackClickListener implements View.OnClickListener {

	final SearchSmartphoneActivity activity;

	SmartphoneBackClickListener(SearchSmartphoneActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.onBackPressed();
	}
}
