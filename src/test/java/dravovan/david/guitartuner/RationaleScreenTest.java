/*
 * Drives the microphone-permission rationale screen under Robolectric. Before each launch, the
 * test sets the system's answer to whether the app may still ask, and that answer picks between
 * the grant button and the settings route. Tests click buttons, answer requests through
 * Screens.answer, and check which screen starts next, whether this one finishes, and what
 * analytics lines were logged.
 */
package dravovan.david.guitartuner;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static dravovan.david.guitartuner.Screens.answer;
import static dravovan.david.guitartuner.Screens.logCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.TuneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class RationaleScreenTest {
    private static final String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};
    private static final String SCREEN = "Audio Permission Rationale Screen ";

    /**
     * JUnit creates a new test instance per method, so each test launches its own activity. The
     * third test also reuses this controller to pause and resume.
     */
    private final ActivityController<AudioPermissionRationaleActivity> controller =
            Robolectric.buildActivity(AudioPermissionRationaleActivity.class);

    /**
     * appMayAsk is what the package manager reports for shouldShowRequestPermissionRationale. It
     * must be set before setup(), because the screen has already chosen its buttons by the time
     * launch ends.
     */
    private AudioPermissionRationaleActivity open(boolean appMayAsk) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(RECORD_AUDIO[0], appMayAsk);
        AudioPermissionRationaleActivity activity = controller.setup().get();
        // Every test starts from a launch that logged exactly one screen view.
        assertEquals(1, logCount("Tracker", SCREEN + "{type=screenview}"));
        return activity;
    }

    /**
     * The settings text and button must share one visibility and the grant button the opposite
     * one, so exactly one route is on show.
     */
    private static void assertShowsSettingsRoute(AudioPermissionRationaleActivity activity, boolean settings) {
        int route = settings ? View.VISIBLE : View.GONE;
        assertEquals(route, activity.goToSettingsText.getVisibility());
        assertEquals(route, activity.openAppSettingsButton.getVisibility());
        assertEquals(settings ? View.GONE : View.VISIBLE, activity.grantPermissionButton.getVisibility());
    }

    /**
     * getNextStartedActivity takes the intent off the queue, and the screen must also be finishing
     * after starting it.
     */
    private static void assertStarted(Class<?> screen, AudioPermissionRationaleActivity activity) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantAsksOnceAtATimeAndGrantedOpensTheTuneScreen() {
        AudioPermissionRationaleActivity activity = open(true);
        assertShowsSettingsRoute(activity, false);

        // A second click while the first request is unanswered must not ask again. The last
        // request stays the same object, yet both clicks are logged.
        activity.grantPermissionButton.performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.grantPermissionButton.performClick();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, logCount("Tracker", SCREEN + "{type=event, category=button click, action=Grand permission button click}"));

        answer(activity, PERMISSION_GRANTED);
        assertStarted(TuneActivity.class, activity);
        assertEquals(1, logCount("Tracker", "action=Return from settings - result granted}"));
    }

    @Test
    public void deniedForGoodOffersTheSettingsPageAndExit() {
        AudioPermissionRationaleActivity activity = open(true);
        activity.grantPermissionButton.performClick();
        // The rationale answer is flipped before denying, as the system does once the user chooses
        // not to be asked again, so this denial must lead to the settings route.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO[0], false);
        answer(activity, PERMISSION_DENIED);
        assertShowsSettingsRoute(activity, true);
        assertEquals(1, logCount("Tracker", "action=Return from settings - result denied}"));

        activity.openAppSettingsButton.performClick();
        // The settings page is opened for this app's package as a package: URI, which the intent's
        // data string shows.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:dravovan.david.guitartuner", settings.getDataString());
        assertEquals(1, logCount("Tracker", "action=Open settings button click}"));

        // The exit button is found by id and is checked only for finishing the screen and logging
        // its click.
        activity.findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, logCount("Tracker", "action=Exit button click}"));
    }

    @Test
    public void comingBackWithThePermissionOpensTheTuneScreen() {
        // With rationale false from the start, the settings route shows at once and no screen has
        // been started.
        AudioPermissionRationaleActivity activity = open(false);
        assertShowsSettingsRoute(activity, true);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The permission is granted outside the screen, as from the settings page, and a pause and
        // resume follow. The resume must find the permission and hand over to the tune screen.
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        controller.pause().resume();
        assertStarted(TuneActivity.class, activity);
    }
}
