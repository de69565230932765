/*
 * Phone screen that holds one of two web panes for the intent's url, chosen in onCreate. Only one
 * of the two fragment fields is ever set, and onBackPressed checks each field for null before use.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.FragmentNavigator;
import ro.ralsavo.android.ui.widgets.ActionBar;

/**
 * Phone host for the page at "extra_loc": a detail page when "extra_detail" is true, otherwise a
 * results page.
 */
public class DetailSmartphoneActivity extends FragmentNavigator {

	protected DetailFragment detailFragment;
	protected ResultsFragment resultsFragment;

	@Override
	public void onLandscape() {

	}

	@Override
	public void onPortrait() {

	}

	/**
	 * Steps through the page's history first; the activity closes when there is none left.
	 */
	@Override
	public void onBackPressed() {

		// A detail pane with history goes back a page; a results pane is checked next.
		if (detailFragment != null && detailFragment.canGoBack()) {
			detailFragment.goBack();
		}
		else if (resultsFragment != null && resultsFragment.canGoBack()) {
			resultsFragment.goBack();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.smartphone_activity_search);

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setBackListener(new DetailSmartphoneBackClickListener(this));

		String url = getIntent().getStringExtra("extra_loc");
		// The extra defaults to true, so an intent without it opens a detail page.
		if (getIntent().getBooleanExtra("extra_detail", true)) {
			detailFragment = DetailFragment.newInstance(url);
			replaceFragment(R.id.fragment_container, detailFragment, false);
		}
		else {
			resultsFragment = ResultsFragment.newInstance(url);
			replaceFragment(R.id.fragment_container, resultsFragment, false);
		}
	}
}
