// Stand-in for Google Play services' GoogleAnalytics: the analytics server can't be had here.
// Its trackers write each hit to the log instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
