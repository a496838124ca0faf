/*
 * Base for activities driven by a presenter. It attaches the presenter, builds the views and
 * starts the presenter in a fixed order, and it routes single runtime-permission results to
 * per-request listeners. requestPermission stores a listener under the lowest free request code,
 * and onRequestPermissionsResult removes that entry before calling onGranted or onDenied.
 * Subclasses set the presenter, usually through injection, before calling initialize.
 */
package dravovan.david.guitartuner.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import dravovan.david.guitartuner.GuitarTunerApp;
import dravovan.david.guitartuner.di.AppComponent;
import dravovan.david.guitartuner.ui.presenter.BasePresenter;

@SuppressWarnings("unchecked")
public abstract class BaseActivity<Activity extends BaseActivity, Presenter extends BasePresenter<Activity>> extends
    AppCompatActivity {

  protected Presenter presenter;
  private final SparseArray<PermissionListener> pendingListeners = new SparseArray<>();

  // Lowest request code that has no pending listener.
  private Integer nextRequestCode() {
    int num = 0;
    // With listeners pending under codes 0 and 1 this returns 2; once code 0 is answered and
    // removed, the next request reuses 0.
    while (pendingListeners.get(num) != null) {
      num++;
    }
    return num;
  }

  public void setPresenter(Presenter presenter) {
    this.presenter = presenter;
  }

  public void requestPermission(String permission, PermissionListener listener) {
    Integer requestCode = nextRequestCode();
    // Registered before the system request, so the result callback can find it.
    pendingListeners.put(requestCode, listener);
    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
  }

  /**
   * The presenter must already be set, or attachView throws a NullPointerException; onStart runs
   * only after setupViews has assigned the view fields.
   */
  protected void initialize() {
    presenter.attachView((Activity) this);
    setupViews();
    presenter.onStart();
  }

  protected void setupViews() {

  }

  public AppComponent getAppComponent() {
    return ((GuitarTunerApp) getApplication()).getComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (permissions.length > 1) {
      // do not support multiple permissions
      return;
    }
    PermissionListener listener = pendingListeners.get(requestCode);
    // Removed before notifying, so a listener that starts another request, as the retry callback
    // does on denial, can get the same code back.
    pendingListeners.delete(requestCode);
    if (listener != null) {
      // An interrupted request delivers empty results and counts as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        listener.onGranted();
      } else {
        listener.onDenied();
      }
    }
  }

  public interface PermissionListener {

    void onGranted();

    void onDenied();
  }
}
