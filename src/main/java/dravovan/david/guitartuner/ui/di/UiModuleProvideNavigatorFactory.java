/*
 * Supplies PermissionNavigator instances by passing each get call on to UiModule.provideNavigator,
 * so each call yields a new object.
 */
package dravovan.david.guitartuner.ui.di;

import dravovan.david.guitartuner.ui.system.PermissionNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModuleProvideNavigatorFactory implements Factory<PermissionNavigator> {
  private final UiModule module;

  public UiModuleProvideNavigatorFactory(UiModule module) {
    this.module = module;
  }

  public static Factory<PermissionNavigator> create(UiModule module) {
    return new UiModuleProvideNavigatorFactory(module);
  }

  @Override
  public PermissionNavigator get() {
    // A null from the module fails here with the given message instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
