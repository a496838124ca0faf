/*
 * Builds the app's one dependency graph in onCreate and hands it out through getComponent.
 */
package dravovan.david.guitartuner;

import android.app.Application;

import dravovan.david.guitartuner.ads.di.AdsModule;
import dravovan.david.guitartuner.analytics.di.AnalyticsModule;
import dravovan.david.guitartuner.di2.AppModule;
import dravovan.david.guitartuner.di.AppComponent;
import dravovan.david.guitartuner.di.DaggerAppComponent;
import dravovan.david.guitartuner.ui.di.UiModule;

public class GuitarTunerApp extends Application {
    private AppComponent component;

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both analytics and ads modules get this Application as their Context; constructing
        // AdsModule starts ad initialization right here, and omitting the analytics module would
        // make build throw.
        component = DaggerAppComponent.builder()
                .setUiModule(new UiModule())
                .setAppModule(new AppModule())
                .setAnalyticsModule(new AnalyticsModule(this))
                .setAdsModule(new AdsModule(this))
                .build();
    }
}
