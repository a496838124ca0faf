/*
 * Builds an AudioPermissionHelper around a PendingRequestTracker taken from the given provider.
 */
package dravovan.david.guitartuner.ui.permission;

import dravovan.david.guitartuner.ui.system.PendingRequestTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPermissionHelperFactory implements Factory<AudioPermissionHelper> {
  private final Provider<PendingRequestTracker> requesterProvider;

  public AudioPermissionHelperFactory(Provider<PendingRequestTracker> requesterProvider) {
    this.requesterProvider = requesterProvider;
  }

  public static Factory<AudioPermissionHelper> create(Provider<PendingRequestTracker> requesterProvider) {
    return new AudioPermissionHelperFactory(requesterProvider);
  }

  @Override
  public AudioPermissionHelper get() {
    // The provider is asked on each get, so whether helpers share one tracker depends on how that
    // provider is scoped.
    return new AudioPermissionHelper(requesterProvider.get());
  }
}
