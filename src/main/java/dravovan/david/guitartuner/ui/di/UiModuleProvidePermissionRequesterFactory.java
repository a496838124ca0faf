/*
 * Supplies PendingRequestTracker instances by passing each get call on to
 * UiModule.providePermissionRequester, which creates a new tracker each time.
 */
package dravovan.david.guitartuner.ui.di;

import dravovan.david.guitartuner.ui.system.PendingRequestTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModuleProvidePermissionRequesterFactory implements Factory<PendingRequestTracker> {
  private final UiModule module;

  public UiModuleProvidePermissionRequesterFactory(UiModule module) {
    this.module = module;
  }

  public static Factory<PendingRequestTracker> create(UiModule module) {
    return new UiModuleProvidePermissionRequesterFactory(module);
  }

  @Override
  public PendingRequestTracker get() {
    // A null from the module fails here with the given message instead of reaching the caller.
    return Preconditions.checkNotNull(module.providePermissionRequester(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
