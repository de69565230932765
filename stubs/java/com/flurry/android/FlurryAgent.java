package com.flurry.android;

import android.content.Context;

import it.app3.android.log.AppLog;

/**
 * Stand-in for the Flurry analytics service, with only the members the app calls. It logs what it
 * is given through AppLog and sends nothing anywhere.
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    /**
     * apiKey is not used here. The real FlurryAgent starts its session with that key.
     */
    public static void onStartSession(Context context, String apiKey) {
        AppLog.debug(TAG, "start session in " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId) {
        AppLog.debug(TAG, "event " + eventId);
    }

    public static void onEndSession(Context context) {
        AppLog.debug(TAG, "end session in " + context.getClass().getSimpleName());
    }
}
