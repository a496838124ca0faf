/*
 * Gives a TunePresenter to a TuneActivity by calling its public setter, nothing more.
 */
package dravovan.david.guitartuner.ui.activity;

import dravovan.david.guitartuner.ui.presenter.TunePresenter;

public final class TuneActivityBinder {
  public static void bind(
      TuneActivity activity,
      TunePresenter presenter) {
    activity.setPresenter(presenter);
  }
}
