/*
 * Shows a WebviewFragment full screen on phones. The fragment is built from the intent's
 * extra_html when present, and otherwise from extra_urls. A back press first walks back through
 * the web view's history and leaves the activity only when there is none. The action bar gets a
 * magnifying-glass button and a back listener.
 */
package ro.ralsavo.android.ui;

import android.os.Bundle;

import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.FragmentNavigator;
import ro.ralsavo.android.ui.widgets.ActionBar;

public class WebviewSmartphoneActivity extends FragmentNavigator {

	public static final String TAG = WebviewSmartphoneActivity.class.getSimpleName(); 

	protected WebviewFragment webviewFragment; 

	@Override
	public void onLandscape() {
		
	}

	@Override
	public void onPortrait() {
		
	}
	
	
	@Override   
	public void onBackPressed() {

		// webviewFragment is assigned in onCreate, and its view must already exist for canGoBack
		// to read the web view.
		if (webviewFragment.canGoBack()) {
			webviewFragment.goBack(); 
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
		actionBar.addButton(R.drawable.ac_magnifying_glass, new WebviewSmartphoneSearchClickListener(this));
		actionBar.setBackListener(new WebviewSmartphoneBackClickListener(this));   

		// Checking extra_html first means an intent carrying both keys shows the HTML.
		if (getIntent().getExtras().containsKey("extra_html")) {
			webviewFragment = WebviewFragment.newHtmlInstance(getIntent().getExtras().getString("extra_html"));
		}
		else {
			webviewFragment = WebviewFragment.newUrlInstance(getIntent().getExtras().getString("extra_urls"));
		}

		replaceFragment(R.id.fragment_container, webviewFragment, false);   
	}
}
