/*
 * Makes the left fragment container of OfferTabletActivity fill its parent in both directions,
 * which replaces the fixed-width pane layout. The right container is left unchanged.
 */
package ro.ralsavo.android.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import ro.ralsavo.android.R;

class OfferTabletLeftLayoutRunnable implements Runnable {
	final OfferTabletActivity activity;

	OfferTabletLeftLayoutRunnable(OfferTabletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		activity.findViewById(R.id.left_fragment_container).setLayoutParams(params);
	}
}
