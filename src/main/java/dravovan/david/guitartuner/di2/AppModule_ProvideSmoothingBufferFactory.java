/*
 * Adapts AppModule.provideSmoothingBuffer to the Factory interface that the generated components
 * use.
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.core.audio.pitch.SmoothingBuffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(), so each injection gets a new SmoothingBuffer.
 */
public final class AppModule_ProvideSmoothingBufferFactory implements Factory<SmoothingBuffer> {
  private final AppModule module;

  public AppModule_ProvideSmoothingBufferFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<SmoothingBuffer> create(AppModule module) {
    return new AppModule_ProvideSmoothingBufferFactory(module);
  }

  @Override
  public SmoothingBuffer get() {
    // checkNotNull makes a null from the module throw at once with this message. Otherwise each
    // injection point receives a buffer of its own, since the module builds a new one per call.
    return Preconditions.checkNotNull(module.provideSmoothingBuffer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
