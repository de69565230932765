/*
 * Gives the left container MATCH_PARENT in both directions, replacing the fixed width
 * TabletLayoutRunnable sets. SearchTabletActivity posts it from onBackPressed when in portrait
 * with no right fragment.
 */
package ro.ralsavo.android.ui;

import android.widget.FrameLayout;

import ro.ralsavo.android.R;

/*
 * Right fragment disappeared, the left fragment has to occupy the whole screen
 */
class LeftContainerLayoutRunnable implements Runnable {

	final SearchTabletActivity activity;

	LeftContainerLayoutRunnable(SearchTabletActivity searchTabletActivity) {
		
		this.activity = searchTabletActivity;
	}

	@Override
	public void run() {
		
		FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		activity.findViewById(R.id.left_fragment_container).setLayoutParams(leftParams);
	}
}
