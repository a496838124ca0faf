/*
 * Final stage of the audio permission request: a grant runs the pending action, and a denial opens
 * the rationale screen.
 */
package dravovan.david.guitartuner.ui.permission;

import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.BaseActivity;

public class OpenRationaleCallback implements BaseActivity.PermissionListener {

  private final Runnable runnable;
  private final android.app.Activity activity;

  public OpenRationaleCallback(Runnable runnable, android.app.Activity activity) {
    this.runnable = runnable;
    this.activity = activity;
  }

  @Override
  public void onGranted() {
    runnable.run();
  }

  @Override
  public void onDenied() {
    AudioPermissionRationaleActivity.start(activity);
    // Finishing the calling activity leaves the rationale screen in its place instead of stacked
    // above it.
    activity.finish();
  }
}
