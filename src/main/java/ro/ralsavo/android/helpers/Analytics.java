package ro.ralsavo.android.helpers;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;

import it.app3.android.log.AppLog;

public class Analytics {

	public static final String TAG = Analytics.class.getName();

	/**
	 * Starts tracking and reporting user actions.
	 *
	 * @param activity The calling activity.
	 */
	public static void startSession(Activity activity) {
		// Must be paired with endSession for the same activity.
		FlurryAgent.onStartSession(activity, "YOUR_FLURRY_API_KEY");
		EasyTracker.getInstance().activityStart(activity);
	}

	/**
	 * Logs an event.
	 *
	 * @param activity The calling activity.
	 * @param category The event category.
	 * @param action   The event action.
	 * @param label    The event label.
	 */
	public static void logEvent(Activity activity, String category, String action, String label) {
		AppLog.verbose(TAG, String.format("logging event %s(%s: %s)", category, action, label));
		// Only the category reaches the two services. Action and label appear only in the verbose
		// log.
		FlurryAgent.logEvent(category);
		// The context is set before the tracker is fetched.
		EasyTracker.getInstance().setContext(activity);
		EasyTracker.getTracker().sendEvent("ui_action", category, category, null);
	}

	/**
	 * Ends user action reporting.
	 *
	 * @param activity The calling activity.
	 */
	public static void endSession(Activity activity) {
		FlurryAgent.onEndSession(activity);
		EasyTracker.getInstance().activityStop(activity);
	}
}
