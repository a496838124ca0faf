/*
 * Hands a presenter to an AudioPermissionRationaleActivity through its public setter, the only
 * step this binder performs.
 */
package dravovan.david.guitartuner.ui.activity;

import dravovan.david.guitartuner.ui.presenter.AudioPermissionRationalePresenter;

public final class AudioPermissionRationaleBinder {
  public static void bind(
      AudioPermissionRationaleActivity activity,
      AudioPermissionRationalePresenter presenter) {
    activity.setPresenter(presenter);
  }
}
