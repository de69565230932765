/*
 * Phone screen with a single pane: onCreate puts an advanced search fragment for the intent's url
 * in the container. The back button and the action bar's back listener both go through this
 * activity.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.FragmentNavigator;
import ro.ralsavo.android.ui.widgets.ActionBar;

/**
 * Phone host for the advanced search page at "extra_loc".
 */
public class AdvancedSearchSmartphoneActivity extends FragmentNavigator {

	protected AdvancedSearchFragment advancedSearchFragment;

	@Override
	public void onLandscape() {

	}

	@Override
	public void onPortrait() {

	}

	@Override
	public void onBackPressed() {

		// Walks the form's own history before leaving the screen.
		if (advancedSearchFragment.canGoBack()) {
			advancedSearchFragment.goBack();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Reuses the search screen layout, which holds the action bar and the fragment container.
		setContentView(R.layout.smartphone_activity_search);

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setBackListener(new AdvancedSearchSmartphoneBackClickListener(this));

		// A missing "extra_loc" passes a null url to the fragment.
		advancedSearchFragment = AdvancedSearchFragment.newInstance(getIntent().getStringExtra("extra_loc"));
		replaceFragment(R.id.fragment_container, advancedSearchFragment, false);
	}
}
