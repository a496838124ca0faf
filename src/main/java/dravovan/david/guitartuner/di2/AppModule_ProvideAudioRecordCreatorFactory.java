/*
 * Adapts AppModule.provideAudioRecordCreator to the Factory interface that the generated
 * components use.
 */
package dravovan.david.guitartuner.di2;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module on every get(), so each injection gets a new AudioRecordCreator.
 */
public final class AppModule_ProvideAudioRecordCreatorFactory implements Factory<AudioRecordCreator> {
  private final AppModule module;

  public AppModule_ProvideAudioRecordCreatorFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<AudioRecordCreator> create(AppModule module) {
    return new AppModule_ProvideAudioRecordCreatorFactory(module);
  }

  @Override
  public AudioRecordCreator get() {
    // checkNotNull turns a null from the module into an immediate failure with this message, so a
    // null shows up at injection time instead of when the recorder first calls the creator.
    return Preconditions.checkNotNull(module.provideAudioRecordCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
