/*
 * Starts Mobile Ads SDK initialization with a fixed app id as soon as an instance is constructed.
 */
package dravovan.david.guitartuner.ads.setup;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdsInitializer {
    public AdsInitializer(Context context) {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
    }
}
