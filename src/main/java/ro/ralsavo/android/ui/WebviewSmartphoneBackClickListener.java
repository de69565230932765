/*
 * Makes a clicked view act like the back button for WebviewSmartphoneActivity by calling
 * onBackPressed.
 */
package ro.ralsavo.android.ui;

import android.view.View;

class WebviewSmartphoneBackClickListener implements View.OnClickListener {
	final WebviewSmartphoneActivity activity;

	WebviewSmartphoneBackClickListener(WebviewSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
