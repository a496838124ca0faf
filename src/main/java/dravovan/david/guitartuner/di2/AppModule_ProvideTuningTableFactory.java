/*
 * Adapts AppModule.provideTuningTable to the Factory interface that the generated components use.
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.tuning.TuningTable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(), so each injection gets a new TuningTable.
 */
public final class AppModule_ProvideTuningTableFactory implements Factory<TuningTable> {
  private final AppModule module;

  public AppModule_ProvideTuningTableFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<TuningTable> create(AppModule module) {
    return new AppModule_ProvideTuningTableFactory(module);
  }

  @Override
  public TuningTable get() {
    // checkNotNull rejects a null table from the module with this message, so code that looks up
    // notes never receives a null table through injection.
    return Preconditions.checkNotNull(module.provideTuningTable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
