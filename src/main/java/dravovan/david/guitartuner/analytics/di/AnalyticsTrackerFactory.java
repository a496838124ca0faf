/*
 * Dagger factory that supplies the AnalyticsModule's tracker; get delegates to provideTracker,
 * which null-checks module.getTracker(), so every call yields the module's one final tracker.
 */
package dravovan.david.guitartuner.analytics.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  public AnalyticsTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker();
  }

  public static Factory<Tracker> create(AnalyticsModule module) {
    return new AnalyticsTrackerFactory(module);
  }

  /** Proxies {@link AnalyticsModule#getTracker()}. */
  public Tracker provideTracker() {
    // A null tracker throws NullPointerException with this message instead of reaching injected
    // code.
    return checkNotNull(module.getTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
