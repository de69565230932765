/*
 * Shows a splash layout while the application initializes, then opens the search screen that suits
 * the device. onCreate starts AgriApp.initAsync with a SplashFinishCallback and schedules
 * startRunnable for 3000 ms later. startWhenReady opens the next screen once ready is set, and
 * otherwise reposts startRunnable to run again after 100 ms. markReady and startWhenReady are
 * synchronized on the activity, so the flag is read and written under one lock.
 */
package ro.ralsavo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import ro.ralsavo.android.AgriApp;
import ro.ralsavo.android.R;
import ro.ralsavo.android.ui.base.AgriActivity;

public class SplashActivity extends AgriActivity {

	public final String TAG = SplashActivity.class.getSimpleName(); 

	private final int splashDelayMs = 3000; 
	private boolean ready = false; 
	private Runnable startRunnable; 
	private Handler handler; 


	@Override
	public void onLandscape() {
		
		setContentView(R.layout.tablet_activity_splash);
		runOnUiThread(new SplashEarsTileRunnable(this));
	}

	
	@Override
	public void onPortrait() {
		
		setContentView(R.layout.smartphone_activity_splash);
		runOnUiThread(new SplashEarsTileRunnableAlt(this));
	}

	
	protected synchronized void markReady() {
		ready = true; 
	}

	
	protected synchronized void startWhenReady() {
		if (ready) {
			openNextActivity();
		}
		else {
			handler.postDelayed(startRunnable, 100); 	
		}
	}

	
	protected void openNextActivity() {
		
		Intent intent; 

		if (AgriApp.isTablet())
			intent = new Intent(this, SearchTabletActivity.class);
		else
			intent = new Intent(this, SearchSmartphoneActivity.class);
		
		startActivity(intent); 
		
		// Finishing keeps the splash off the back stack, so back does not return to it.
		finish(); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState); 

		// Tablets in landscape get the tablet splash layout, while tablets in portrait and all
		// phones get the phone layout.
		if (AgriApp.isTablet() && !isPortrait()) {
			setContentView(R.layout.tablet_activity_splash);
		}
		else {
			setContentView(R.layout.smartphone_activity_splash);		
		}

		AgriApp.initAsync(getApplicationContext(), new SplashFinishCallback(this));

		startRunnable = new SplashInitRunnable(this); 
		handler = new Handler();

		handler.postDelayed(startRunnable, splashDelayMs); 
	}
}
