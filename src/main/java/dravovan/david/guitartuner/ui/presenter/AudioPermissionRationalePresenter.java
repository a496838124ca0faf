/*
 * Runs the screen that explains why microphone access is needed and offers either a direct
 * permission request or a route to the app settings. onStart logs a screen view and picks the
 * visible buttons from the helper's rationale check. onResume leaves for the tuning screen
 * whenever RECORD_AUDIO is already held, so a grant made in the system settings is picked up on
 * return. A grant click goes through PendingRequestTracker, so a second click cannot stack a
 * request while one is pending, and the result comes back to permissionResultListener. Every
 * handler reads the attached view, so attachView must run before any of them.
 */
package dravovan.david.guitartuner.ui.presenter;

import android.view.View;

import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.BaseActivity;
import dravovan.david.guitartuner.ui.activity.TuneActivity;
import dravovan.david.guitartuner.ui.permission.AudioPermissionHelper;
import dravovan.david.guitartuner.ui.system.PendingRequestTracker;
import dravovan.david.guitartuner.ui.system.PermissionNavigator;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import static android.Manifest.permission.RECORD_AUDIO;

public class AudioPermissionRationalePresenter extends BasePresenter<AudioPermissionRationaleActivity> {

    /**
     * Answers whether RECORD_AUDIO is held and whether a rationale should be shown; both answers
     * are read from the attached view.
     */
    private final AudioPermissionHelper permissionChecker;
    private final PendingRequestTracker permissionRequester;
    private final PermissionNavigator appSettingsOpener;
    private final Tracker tracker;

    public AudioPermissionRationalePresenter(
            AudioPermissionHelper permissionChecker,
            PendingRequestTracker permissionRequester,
            PermissionNavigator appSettingsOpener,
            Tracker tracker) {
        this.permissionChecker = permissionChecker;
        this.permissionRequester = permissionRequester;
        this.appSettingsOpener = appSettingsOpener;
        this.tracker = tracker;
    }

    /**
     * Receives the result of the request made by onGrantPermissionButtonClick. A grant moves on,
     * and a denial re-evaluates which buttons to show.
     */
    private final BaseActivity.PermissionListener permissionResultListener = new BaseActivity.PermissionListener() {
        // Same end as a grant found in onResume: start the tuning screen and finish this one.
        @Override
        public void onGranted() {
            tracker.setScreenName("Audio Permission Rationale Screen");
            tracker.send(new HitBuilders.EventBuilder().setCategory("Return from settings").setAction("Return from settings - result granted").build());
            proceedToTuneScreen();
        }

        @Override
        public void onDenied() {
            tracker.setScreenName("Audio Permission Rationale Screen");
            tracker.send(new HitBuilders.EventBuilder().setCategory("Return from settings").setAction("Return from settings - result denied").build());
            // A denial can turn the rationale check to false, and then updateViews swaps the grant
            // button for the settings text and button.
            updateViews();
        }
    };

    private void updateViews() {
        // True when the helper says no rationale is to be shown; then only the settings route is
        // offered, and otherwise only the direct request button.
        boolean permissionIsDeniedAgainOrAlways = !permissionChecker.shouldShowRationale(view);

        if (permissionIsDeniedAgainOrAlways) {
            view.goToSettingsText.setVisibility(View.VISIBLE);
            view.openAppSettingsButton.setVisibility(View.VISIBLE);

            view.grantPermissionButton.setVisibility(View.GONE);
        } else {
            view.goToSettingsText.setVisibility(View.GONE);
            view.openAppSettingsButton.setVisibility(View.GONE);

            view.grantPermissionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start first, then finish, so this screen is taken off the back stack and Back from the
     * tuning screen does not return here.
     */
    private void proceedToTuneScreen() {
        TuneActivity.start(view);
        view.finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        tracker.setScreenName("Audio Permission Rationale Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        updateViews();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the settings screen opened by
        // onOpenAppSettingsButtonClick, which has no result listener of its own.
        boolean permissionHasBeenGranted = permissionChecker.hasPermission(view);
        if (permissionHasBeenGranted) {
            proceedToTuneScreen();
        }
    }

    public void onExitButtonClick() {
        // Closes this activity and the activities below it with the same affinity; the event below
        // is still sent because finishAffinity does not stop this method.
        view.finishAffinity();

        tracker.setScreenName("Audio Permission Rationale Screen");
        tracker.send(new HitBuilders.EventBuilder().setCategory("button click").setAction("Exit button click").build());

    }

    public void onGrantPermissionButtonClick() {
        // A click while a request for RECORD_AUDIO is still pending does nothing here, yet the
        // click event below is still sent.
        permissionRequester.requestPermissionOnce(view, RECORD_AUDIO, permissionResultListener);

        tracker.setScreenName("Audio Permission Rationale Screen");
        tracker.send(new HitBuilders.EventBuilder().setCategory("button click").setAction("Grand permission button click").build());


    }

    public void onOpenAppSettingsButtonClick() {
        // No result comes back from this call; the outcome is read when onResume runs again.
        appSettingsOpener.openAppSettings(view);

        tracker.setScreenName("Audio Permission Rationale Screen");
        tracker.send(new HitBuilders.EventBuilder().setCategory("button click").setAction("Open settings button click").build());

    }
}
