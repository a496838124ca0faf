/*
 * Shows the screen explaining the need for audio recording permission, and forwards its three
 * button clicks and each resume to an AudioPermissionRationalePresenter. onCreate injects the
 * presenter before initialize, which attaches this activity, inflates the layout and only then
 * starts the presenter.
 */
package dravovan.david.guitartuner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dravovan.david.guitartuner.R;
import dravovan.david.guitartuner.ui.presenter.AudioPermissionRationalePresenter;

public class AudioPermissionRationaleActivity extends
    BaseActivity<AudioPermissionRationaleActivity, AudioPermissionRationalePresenter> {

  public TextView goToSettingsText;
  public Button grantPermissionButton;
  public Button openAppSettingsButton;

  public static void start(Context context) {
    Intent intent = new Intent(context, AudioPermissionRationaleActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void setPresenter(AudioPermissionRationalePresenter presenter) {
    super.setPresenter(presenter);
  }

  @Override
  protected void setupViews() {
    super.setupViews();
    // The layout must be set before the lookups below, otherwise findViewById has no views to
    // return.
    setContentView(R.layout.activity_audio_permission_request_activity);
    goToSettingsText = findViewById(R.id.go_to_settings_text_view);
    grantPermissionButton = findViewById(R.id.grant_permission_button);
    openAppSettingsButton = findViewById(R.id.open_app_settings_button);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getAppComponent().inject(this);
    initialize();
  }

  public void onExitButtonClick(View view) {
    presenter.onExitButtonClick();
  }

  public void onGrantPermissionButtonClick(View view) {
    presenter.onGrantPermissionButtonClick();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Forwarded on every resume, so coming back from another screen also reaches the presenter.
    presenter.onResume();
  }

  public void onOpenAppSettingsButtonClick(View view) {
    presenter.onOpenAppSettingsButtonClick();
  }
}
