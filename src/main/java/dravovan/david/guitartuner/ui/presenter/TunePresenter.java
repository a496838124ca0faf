/*
 * Connects the pitch tuner to the tuning screen. onStart loads the banner ad, logs the screen,
 * sets the deviation scale zones and registers this presenter as the tuner's listener and the note
 * matcher's consumer and callback. onResume starts the tuner when RECORD_AUDIO is held and
 * otherwise requests it, passing the start as the continuation; onStop stops the tuner. Tuner
 * readings arrive in onUpdate, go to the matcher first and then to the views; the matcher answers
 * through accept with the string list and through onNoteMatched with the string to highlight.
 * Every view change is posted with runOnUiThread, so these callbacks may come from any thread.
 */
package dravovan.david.guitartuner.ui.presenter;

import android.support.v4.util.Pair;

import dravovan.david.guitartuner.tuning.TuningNote;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuner.TunerPresenter;
import dravovan.david.guitartuner.tuning.matcher.NoteMatcher;
import dravovan.david.guitartuner.ui.activity.TuneActivity;
import dravovan.david.guitartuner.ui.permission.AudioPermissionHelper;
import dravovan.david.guitartuner.ui.view.StringsBoardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Locale;

public class TunePresenter extends BasePresenter<TuneActivity>
        implements TunerPresenter.Callback, NoteMatcher.NotesConsumer, NoteMatcher.MatchCallback {
	
	private final AudioPermissionHelper permissionChecker;
	private final TunerPresenter tuner;
	private final TuningTable neighborFinder;
	private final NoteMatcher noteMatcher;
	private final Tracker tracker;
	
	/**
	 * Fractions of the scale width, centred. The scale spans deviations -50 to 50, so 0.1 marks
	 * |deviation| up to 5 and 0.35 marks |deviation| up to 17.5.
	 */
	public static float greenZoneWidth = 0.1f;
	private static float yellowZoneWidth = 0.35f;
	
	/**
	 * Kept as a Runnable so the same start step serves both the direct path and the continuation
	 * given to requestPermission.
	 */
	private Runnable startTuningAction = new Runnable() {
		@Override
		public void run() {
			tuner.start();
		}
	};
	
	public TunePresenter(AudioPermissionHelper permissionChecker,
                         TunerPresenter tuner, TuningTable neighborFinder, NoteMatcher noteMatcher, Tracker tracker) {
		this.permissionChecker = permissionChecker;
		this.tuner = tuner;
		this.neighborFinder = neighborFinder;
		this.noteMatcher = noteMatcher;
		this.tracker = tracker;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		view.topAdBanner.loadAd(new AdRequest.Builder().build());
		tracker.setScreenName("Tune Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		view.deviationScaleView.setGreenZoneWidthPart(greenZoneWidth);
		view.deviationScaleView.setYellowZoneWidthPart(yellowZoneWidth);
		// Listener and matcher links are set in onStart, before onResume can start the tuner, so
		// no early reading finds them unset.
		tuner.setListener(this);
		noteMatcher.setConsumer(this);
		noteMatcher.setCallback(this);
	}
	
	@Override
	public void onNoteMatched(final int index, final NoteMatcher.MatchCallback.MatchType matchType) {
		view.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only NOT_EXACT_MATCH shows as BAD; any other match type shows as GOOD.
				StringsBoardView.NoteQuality noteQuality = matchType == NoteMatcher.MatchCallback.MatchType.NOT_EXACT_MATCH
						? StringsBoardView.NoteQuality.BAD : StringsBoardView.NoteQuality.GOOD;
				view.stringsBoardView.setSelection(index, noteQuality);
			}
		});
	}
	
	@Override
	public void onUpdate(final TuningNote note, final float frequency, final float deviation) {
		// The matcher gets the reading on the caller's thread, before the views are posted; its
		// callbacks then post their own UI work.
		noteMatcher.onUpdate(note, frequency, deviation);
		view.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.nearestNoteView.setNote(note);
				// This text shows the reference frequency of the nearest note, while the indicator
				// below shows the measured one.
				view.nearestFrequencyText.setText(formatFrequency(note.getFrequency()));
				view.frequencyIndicator.setFrequencyText(formatFrequency(frequency));
				
				Pair<TuningNote, TuningNote> neighbours =
						neighborFinder.findNeighbours(note);
				view.previousNoteView.setNote(neighbours.first);
				view.nextNoteView.setNote(neighbours.second);
				// The scale clamps the value to -50..50, so a larger deviation pins the marker at
				// an edge.
				view.deviationScaleView.setDeviation(deviation);
			}
		});
	}
	
	@Override
	public void accept(final List<TuningNote> notes) {
		view.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.stringsBoardView.setTuning(notes);
			}
		});
	}
	
	private static String formatFrequency(float frequency) {
		// Locale.ROOT keeps a dot as the decimal mark on any device; for example 82.4069 becomes
		// "82.4Hz".
		return String.format(Locale.ROOT, "%.1fHz", frequency);
	}
	
	@Override
	public void onResume() {
		boolean hasPermission = permissionChecker.hasPermission(view);
		if (hasPermission) {
			startTuningAction.run();
		} else {
			// When the permission is later granted the helper runs startTuningAction, so the tuner
			// starts by the same step.
			permissionChecker.requestPermission(view, startTuningAction);
		}
	}
	
	@Override
	public void onStop() {
		// Stops the capture while the screen is hidden; onResume starts it again.
		tuner.stop();
	}
}
