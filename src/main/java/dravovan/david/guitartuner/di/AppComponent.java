/*
 * Lists the two activities the graph injects; DaggerAppComponent binds each to its cached
 * presenter.
 */
package dravovan.david.guitartuner.di;

import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.TuneActivity;

public interface AppComponent {
    void inject(AudioPermissionRationaleActivity activity);
    void inject(TuneActivity activity);
}
