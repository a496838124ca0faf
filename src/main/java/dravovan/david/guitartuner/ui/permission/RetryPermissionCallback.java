/*
 * First-stage listener for the audio permission request: a grant runs the action, and a denial
 * asks again once.
 */
package dravovan.david.guitartuner.ui.permission;

import dravovan.david.guitartuner.ui.activity.BaseActivity;
import dravovan.david.guitartuner.ui.system.PendingRequestTracker;

public class RetryPermissionCallback implements BaseActivity.PermissionListener {

  private final PendingRequestTracker requester;
  private final Runnable runnable;
  private final BaseActivity activity;

  public RetryPermissionCallback(PendingRequestTracker requester, Runnable runnable, BaseActivity activity) {
    this.requester = requester;
    this.runnable = runnable;
    this.activity = activity;
  }

  @Override
  public void onGranted() {
    runnable.run();
  }

  @Override
  public void onDenied() {
    // The second request carries OpenRationaleCallback, so a further denial ends on the rationale
    // screen rather than in another retry.
    requester.requestPermissionOnce(activity,
        "android.permission.RECORD_AUDIO",
        new OpenRationaleCallback(runnable,
            activity));
  }
}
