package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import it.app3.android.log.AppLog;

/**
 * Stand-in for Google Analytics' EasyTracker, with only the members the app calls. It logs what it
 * is given through AppLog and sends nothing anywhere.
 */
public final class EasyTracker {

    static final String TAG = "EasyTracker";

    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public void activityStart(Activity activity) {
        AppLog.debug(TAG, "activity start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        AppLog.debug(TAG, "activity stop " + activity.getClass().getSimpleName());
    }

    /**
     * The context is only logged, not kept. The real EasyTracker uses it to read its settings and
     * set up tracking.
     */
    public void setContext(Context context) {
        AppLog.debug(TAG, "context " + context.getClass().getSimpleName());
    }
}
