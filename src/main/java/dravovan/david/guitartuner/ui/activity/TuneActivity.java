/*
 * Hosts the tuning screen. It inflates the tuner layout and exposes the note, frequency,
 * deviation, string-board and ad views as public fields for TunePresenter. It also ties the
 * presenter to the activity lifecycle: the presenter is injected in onCreate, then initialize
 * attaches, lays out and starts it, and onResume and onPause forward to the presenter's onResume
 * and onStop.
 */
package dravovan.david.guitartuner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import dravovan.david.guitartuner.R;
import dravovan.david.guitartuner.ui.presenter.TunePresenter;
import dravovan.david.guitartuner.ui.view.DeviationScaleView;
import dravovan.david.guitartuner.ui.view.FrequencyIndicator;
import dravovan.david.guitartuner.ui.view.NoteView;
import dravovan.david.guitartuner.ui.view.StringsBoardView;

import com.google.android.gms.ads.AdView;

public class TuneActivity extends BaseActivity<TuneActivity, TunePresenter> {

  /**
   * These view fields stay null until setupViews runs inside initialize, so the presenter can use
   * them only after that.
   */
  public NoteView previousNoteView;
  public NoteView nextNoteView;
  public NoteView nearestNoteView;
  public TextView nearestFrequencyText;
  public TextView minusFiftyCentsText;
  public TextView plusFiftyCentsText;
  public FrequencyIndicator frequencyIndicator;
  public DeviationScaleView deviationScaleView;
  public StringsBoardView stringsBoardView;
  public AdView topAdBanner;

  public static void start(Context context) {
    Intent intent = new Intent(context, TuneActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void setPresenter(TunePresenter presenter) {
    super.setPresenter(presenter);
  }

  @Override
  protected void setupViews() {
    super.setupViews();
    // Must come before the lookups; findViewById takes its return type from the field each result
    // is assigned to.
    setContentView(R.layout.tune_activity);
    previousNoteView = findViewById(R.id.previous_note_view);
    nextNoteView = findViewById(R.id.next_note_view);
    nearestNoteView = findViewById(R.id.nearest_note_view);
    nearestFrequencyText = findViewById(R.id.nearest_note_frequency_text);
    minusFiftyCentsText = findViewById(R.id.minus_fifty_cents_text);
    plusFiftyCentsText = findViewById(R.id.plus_fifty_cents_text);
    frequencyIndicator = findViewById(R.id.detected_frequency_indicator);
    deviationScaleView = findViewById(R.id.frequency_deviation_view);
    stringsBoardView = findViewById(R.id.strings_board_view);
    topAdBanner = findViewById(R.id.top_ad_banner);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getAppComponent().inject(this);
    initialize();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // onStop is sent here on pause rather than from the activity's own onStop, so each onResume
    // sent to the presenter is matched by this call.
    presenter.onStop();
  }
}
