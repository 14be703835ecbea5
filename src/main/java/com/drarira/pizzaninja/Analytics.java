/*
 * Application subclass that sets up process-wide state before any activity starts.
 * attachBaseContext installs MultiDex first, then onCreate builds one Analytics Tracker with
 * exception reporting, advertising-ID collection and automatic activity tracking, and keeps it in
 * a static field.
 */
package com.drarira.pizzaninja;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ucweb.union.ads.j;

public class Analytics extends Application {
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    /**
     * Returns null until onCreate has assigned the tracker.
     */
    public static Tracker getTracker() {

        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        j.a(
                getApplicationContext());
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


}
