/*
 * Adapts AppModule.provideNoteMatcher to the Factory interface that the generated components use.
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(), so each injection gets a new NoteMatcher.
 */
public final class AppModule_ProvideNoteMatcherFactory implements Factory<NoteMatcher> {
  private final AppModule module;

  public AppModule_ProvideNoteMatcherFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<NoteMatcher> create(AppModule module) {
    return new AppModule_ProvideNoteMatcherFactory(module);
  }

  @Override
  public NoteMatcher get() {
    // The module's result passes through checkNotNull, so a null return throws here with this
    // message instead of reaching whoever injected the matcher.
    return Preconditions.checkNotNull(module.provideNoteMatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
