/*
 * Keeps the GoogleAnalytics instance and runs configure() once, from the constructor, when
 * AnalyticsModule builds it.
 */
package dravovan.david.guitartuner.analytics.setup;

import com.google.android.gms.analytics.GoogleAnalytics;

public class TrackerSetup {
    private final GoogleAnalytics analytics;

    public TrackerSetup(GoogleAnalytics analytics) {
        this.analytics = analytics;
        configure();
    }

    private void configure() {
    }
}
