/*
 * Tablet offers screen with two panes. The offer list goes in the left pane; showWebPage swaps the
 * right pane's web page and reapplies the layout. Each orientation runs its own layout runnable,
 * and back removes the right pane before leaving the activity.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.DualPaneActivity;
import ro.ralsavo.android.ui.widgets.ActionBar;

/**
 * Tablet offers screen: the list in the left pane, the chosen offer's page in the right one.
 */
public class OfferTabletActivity extends DualPaneActivity {

	/**
	 * Replaces whatever the right pane shows.
	 */
	public void showWebPage(String url) {

		// Popping first keeps at most one page in the right pane.
		if (getRightFragment() != null) {
			popFragment(getRightFragment());
		}

		pushRightFragment(WebviewFragment.newUrlInstance(url));

		// Called after the push, so the layout takes account of the new right pane.
		applyOrientationLayout();
	}

	@Override
	public void onLandscape() {

		runOnUiThread(new OfferTabletLayoutRunnable(this));
	}

	@Override
	public void onPortrait() {

		runOnUiThread(new OfferTabletSearchLayoutRunnable(this));
	}

	/**
	 * The right pane is popped first; in portrait an empty right pane leaves the left one full
	 * width.
	 */
	@Override
	public void onBackPressed() {

		if (getRightFragment() != null) {
			popFragment(getRightFragment());
		}
		else {
			super.onBackPressed();
		}

		// Checked after either branch, so it also runs when the right pane has just been popped.
		if (getRightFragment() == null && isPortrait()) {

			runOnUiThread(new OfferTabletLeftLayoutRunnable(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.tablet_activity_search);

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.addButton(R.drawable.ac_magnifying_glass, new OfferTabletSearchClickListener(this));
		actionBar.setBackListener(new OfferTabletBackClickListener(this));

		pushLeftFragment(new OfferFragment());
	}
}
