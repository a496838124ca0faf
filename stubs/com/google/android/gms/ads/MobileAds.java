// Stand-in for Google Play services' MobileAds: the ad service can't be had here. Initialising
// only writes the app id to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + context.getPackageName() + " " + applicationId);
    }
}
