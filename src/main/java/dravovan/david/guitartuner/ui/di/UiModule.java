/*
 * Builds a new PermissionNavigator or PendingRequestTracker on each call; the generated factories
 * call these methods.
 */
package dravovan.david.guitartuner.ui.di;

import dravovan.david.guitartuner.ui.system.PendingRequestTracker;
import dravovan.david.guitartuner.ui.system.PermissionNavigator;

public class UiModule {

  public PermissionNavigator provideNavigator() {
    return new PermissionNavigator();
  }

  public PendingRequestTracker providePermissionRequester() {
    return new PendingRequestTracker();
  }
}
