package com.google.analytics.tracking.android;

import it.app3.android.log.AppLog;

/**
 * Stand-in for Google Analytics' Tracker: logs each event through AppLog and sends nothing.
 */
public final class Tracker {

    /**
     * The four values are only joined into a log line. The real Tracker queues them as an event
     * hit.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        AppLog.debug(EasyTracker.TAG, "event " + category + " / " + action + " / " + label + " / " + value);
    }
}
