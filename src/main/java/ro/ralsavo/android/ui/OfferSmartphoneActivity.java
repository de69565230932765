/*
 * Phone offers screen. It puts an OfferFragment in the container and runs a different tile
 * runnable on the UI thread for each orientation.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.FragmentNavigator;
import ro.ralsavo.android.ui.widgets.ActionBar;

/**
 * Phone offers screen: OfferFragment under an action bar with back and search buttons.
 */
public class OfferSmartphoneActivity extends FragmentNavigator {

	@Override
	public void onLandscape() {

		// Layout changes are posted with runOnUiThread, which runs them at once when already on
		// the UI thread.
		runOnUiThread(new MainEarsTileRunnable(this));
	}

	@Override
	public void onPortrait() {

		runOnUiThread(new MainEarsTileRunnableAlt(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.smartphone_activity_search);

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.addButton(R.drawable.ac_magnifying_glass, new OfferSmartphoneSearchClickListener(this));
		actionBar.setBackListener(new OfferSmartphoneBackClickListener(this));

		// The fragment list is put straight into the container when the activity is created.
		replaceFragment(R.id.fragment_container, new OfferFragment(), false);
	}
}
