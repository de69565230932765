/*
 * Dialog button handler that finishes OfferTabletActivity whichever button is pressed.
 */
package ro.ralsavo.android.ui;

import android.content.DialogInterface;

class OfferTabletDialogClickListener implements DialogInterface.OnClickListener {

	final OfferTabletActivity activity;

	OfferTabletDialogClickListener(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// exit
		activity.finish();
	}
}
