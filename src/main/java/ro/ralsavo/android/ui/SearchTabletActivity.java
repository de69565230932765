/*
 * Runs the two-pane search screen on tablets, with a SearchFragment pushed into the left pane at
 * creation. Advanced search, results and region results go to the left pane, while details and web
 * pages go to the right. Advanced search, results and web pages first pop any right fragment.
 * Every show method then calls applyOrientationLayout, and onLandscape and onPortrait post the
 * runnables that size the panes.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.DualPaneActivity;
import ro.ralsavo.android.ui.widgets.ActionBar;

public class SearchTabletActivity extends DualPaneActivity {

	protected static final String TAG = SearchTabletActivity.class.getSimpleName();

	
	public void showAdvancedSearch(AdvancedSearchFragment fragment) {

		if (getRightFragment() != null) {
			popFragment(getRightFragment()); 
		}

		pushLeftFragment(fragment);

		applyOrientationLayout(); 
	}


	/**
	 * Unlike showResults or showUrl, this does not pop the current right fragment before pushing.
	 */
	public void showDetail(DetailFragment fragment) {

		pushRightFragment(fragment);

		applyOrientationLayout(); 
	}



	public void showResults(ResultsFragment resultsFragment) {

		if (getRightFragment() != null) {
			popFragment(getRightFragment()); 
		}

		pushLeftFragment(resultsFragment);

		applyOrientationLayout(); 
	}
	

	public void showHtml(String html) {

		if (getRightFragment() != null) {
			popFragment(getRightFragment()); 
		}

		pushRightFragment(WebviewFragment.newHtmlInstance(html));

		applyOrientationLayout();
	}

	
	public void showUrl(String url) {

		if (getRightFragment() != null) {
			popFragment(getRightFragment()); 
		}

		pushRightFragment(WebviewFragment.newUrlInstance(url));

		applyOrientationLayout();
	}

	
	/**
	 * Pushes to the left pane without popping any right fragment.
	 */
	public void showRegionResults(String regionParams) {

		pushLeftFragment(RegionResultsFragment.newInstance(regionParams));

		applyOrientationLayout();
	}

	
	@Override
	public void onLandscape() {

		runOnUiThread(new TabletLayoutRunnable(this));
	}

	
	@Override
	public void onPortrait() {

		runOnUiThread(new SearchTabletLayoutRunnable(this));
	}

	
	@Override
	public void onBackPressed() {

		// A right fragment takes the back step first: a DetailFragment goes back in its own
		// history if it can, and any other right fragment is popped.
		if (getRightFragment() != null) {
			if (getRightFragment() instanceof DetailFragment) {
				if (((DetailFragment) getRightFragment()).canGoBack()) {
					((DetailFragment) getRightFragment()).goBack(); 
				}
				else {
					popFragment(getRightFragment());
				}
			}
			else {
				popFragment(getRightFragment());
			}
		}
		else {
			// With no right fragment, a results, region-results or advanced-search fragment on the
			// left steps back in its own history or is popped. Only another kind of left fragment
			// falls through to the default back handling.
			if (getLeftFragment() instanceof ResultsFragment) {
				if (((ResultsFragment)getLeftFragment()).canGoBack()) {
					((ResultsFragment)getLeftFragment()).goBack(); 
				}
				else {
					popFragment(getLeftFragment());
				}
			}
			else if (getLeftFragment() instanceof RegionResultsFragment) {
				if (((RegionResultsFragment)getLeftFragment()).canGoBack()) {
					((RegionResultsFragment)getLeftFragment()).goBack(); 
				}
				else {
					popFragment(getLeftFragment());
				}
			}
			else if (getLeftFragment() instanceof AdvancedSearchFragment) {
				if (((AdvancedSearchFragment)getLeftFragment()).canGoBack()) {
					((AdvancedSearchFragment)getLeftFragment()).goBack(); 
				}
				else {
					popFragment(getLeftFragment());
				}
			}
			else {
				super.onBackPressed();
			}
		}
		
		// Checked after the back step. If that step left no right fragment in portrait, the left
		// container is widened to fill the screen.
		if (getRightFragment() == null && isPortrait()) {

			runOnUiThread(new LeftContainerLayoutRunnable(this));
		}
	}

	
	@Override   
	protected void onCreate(Bundle savedInstanceState) {    

		super.onCreate(savedInstanceState); 

		setContentView(R.layout.tablet_activity_search);

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar); 

		actionBar.setBackListener(new TabletBackClickListener(this));  
		actionBar.addButton(R.drawable.ac_offers, new OffersClickListener(this));

		// Runs after setContentView so the pane containers already exist.
		pushLeftFragment(SearchFragment.newInstance());
	}
}
