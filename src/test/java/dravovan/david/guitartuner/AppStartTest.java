/*
 * Launches the tune screen under Robolectric and checks the application class, its component, one
 * ad setup, one ad load and one screen view, with each event counted from log output.
 */
package dravovan.david.guitartuner;

import static dravovan.david.guitartuner.Screens.logCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dravovan.david.guitartuner.ui.activity.TuneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsUnderTheAppWithAdsAndAnalytics() {
        // setup() takes the activity through creation to a resumed, visible state, so all launch
        // work is done before the checks.
        TuneActivity activity = Robolectric.buildActivity(TuneActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof GuitarTunerApp);
        assertNotNull(((GuitarTunerApp) activity.getApplication()).getComponent());
        // A count of exactly one fails on a repeat as well as on a miss.
        assertEquals(1, logCount("MobileAds", "initialize dravovan.david.guitartuner"));
        assertEquals(1, logCount("AdView", "loadAd"));
        assertEquals(1, logCount("Tracker", "Tune Screen {type=screenview}"));
    }
}
