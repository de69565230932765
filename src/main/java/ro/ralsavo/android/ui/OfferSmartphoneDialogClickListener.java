/*
 * Dialog button handler: pressing any button finishes OfferSmartphoneActivity, whichever button
 * was pressed.
 */
package ro.ralsavo.android.ui;

import android.content.DialogInterface;

class OfferSmartphoneDialogClickListener implements DialogInterface.OnClickListener {

	final OfferSmartphoneActivity activity;

	OfferSmartphoneDialogClickListener(OfferSmartphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// exit
		activity.finish();
	}
}
