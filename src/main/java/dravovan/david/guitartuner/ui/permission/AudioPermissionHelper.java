/*
 * Wraps the record-audio permission: it checks whether the permission is held, checks whether a
 * rationale should be shown, and requests the permission through a PendingRequestTracker. A
 * request is chained so that a first denial asks once more and a second denial moves to the
 * rationale screen; a grant at either step runs the given action.
 */
package dravovan.david.guitartuner.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import dravovan.david.guitartuner.ui.activity.BaseActivity;
import dravovan.david.guitartuner.ui.system.PendingRequestTracker;

public class AudioPermissionHelper {

  private final PendingRequestTracker requester;

  public AudioPermissionHelper(PendingRequestTracker requester) {
    this.requester = requester;
  }

  public void requestPermission(BaseActivity activity, Runnable runnable) {
    // The runnable runs only after a grant; a denial only continues the retry chain.
    requester.requestPermissionOnce(activity,
        "android.permission.RECORD_AUDIO",
        new RetryPermissionCallback(requester,
            runnable,
            activity));
  }

  public boolean shouldShowRationale(Activity activity) {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
  }

  public boolean hasPermission(Context context) {
    return ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
  }
}
