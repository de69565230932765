/*
 * When run, calls startWhenReady on the held SplashActivity.
 */
package ro.ralsavo.android.ui;

class SplashInitRunnable implements Runnable {
	final SplashActivity activity;

	SplashInitRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startWhenReady();
	}
}
