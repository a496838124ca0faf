/*
 * Creates one Google Analytics tracker from the global_tracker XML resource and returns that same
 * instance from every getTracker call.
 */
package dravovan.david.guitartuner.analytics.di;

import android.content.Context;

import dravovan.david.guitartuner.R;
import dravovan.david.guitartuner.analytics.setup.TrackerSetup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsModule {
    private final Tracker tracker;
    private final TrackerSetup trackerSetup;
    private final GoogleAnalytics analytics;

    public AnalyticsModule(Context context) {
        // Fetched first because both the tracker and TrackerSetup are built from this analytics
        // instance.
        analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.global_tracker);
        trackerSetup = new TrackerSetup(analytics);
    }

    public Tracker getTracker() {
        return tracker;
    }
}
