/*
 * Constructing this module creates an AdsInitializer, which starts Mobile Ads SDK initialization
 * as a side effect.
 */
package dravovan.david.guitartuner.ads.di;

import android.content.Context;

import dravovan.david.guitartuner.ads.setup.AdsInitializer;

public class AdsModule {
    private final AdsInitializer initializer;

    public AdsModule(Context context) {
        initializer = new AdsInitializer(context);
    }
}
