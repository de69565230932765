/*
 * Forwards the InitListener completion event to SplashActivity.markReady.
 */
package ro.ralsavo.android.ui;

import ro.ralsavo.android.InitListener;

class SplashFinishCallback implements InitListener {
	final SplashActivity activity;

	SplashFinishCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.markReady();
	}
}
