/*
 * Hosts the search screen on phones. onCreate sets the phone layout, places a new SearchFragment
 * in fragment_container, and gives the action bar a back control routed to onBackPressed and an
 * offers button. Both orientation hooks are empty.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.FragmentNavigator;
import ro.ralsavo.android.ui.widgets.ActionBar;

public class SearchSmartphoneActivity extends FragmentNavigator {

	public final static String TAG = SearchSmartphoneActivity.class.getSimpleName(); 
	
	@Override
	public void onLandscape() {
		
	}

	@Override
	public void onPortrait() {
		
	}
	

	@Override   
	protected void onCreate(Bundle savedInstanceState) {    

		super.onCreate(savedInstanceState); 

		setContentView(R.layout.smartphone_activity_search);

		replaceFragment(R.id.fragment_container, SearchFragment.newInstance(), false); 

		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar); 

		actionBar.setBackListener(new SmartphoneBackClickListener(this));   
		actionBar.addButton(R.drawable.ac_offers, new OffersClickListener(this));
	}
}
