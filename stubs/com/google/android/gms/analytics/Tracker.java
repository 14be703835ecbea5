// Stand-in for Google Analytics' Tracker (its library is not served here): logs each hit it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    /**
     * Only logs, where the real tracker queues the hit for sending to Google Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.i("Analytics", "send " + trackingId + " " + hit);
    }
}
