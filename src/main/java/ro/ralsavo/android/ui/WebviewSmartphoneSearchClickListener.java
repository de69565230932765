/*
 * Switches from the web view to search by starting SearchSmartphoneActivity and finishing
 * WebviewSmartphoneActivity, so that screen is not left behind.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.view.View;

class WebviewSmartphoneSearchClickListener implements View.OnClickListener {
	final WebviewSmartphoneActivity activity;

	WebviewSmartphoneSearchClickListener(WebviewSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchSmartphoneActivity.class));
		activity.finish();
	}
}
