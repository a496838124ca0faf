/*
 * Maps each pitch update from the tuner onto an ordered list of target string notes, then reports
 * which entry matched and whether it is in tune. onUpdate finds the list entry nearest the
 * detected note using midpoint boundaries and passes that index to the registered MatchCallback.
 * setConsumer hands out the current list, so a view can lay out the same entries the indices refer
 * to.
 */
package dravovan.david.guitartuner.tuning.matcher;

import dravovan.david.guitartuner.tuning.TuningNote;
import dravovan.david.guitartuner.tuning.TuningTable;
import dravovan.david.guitartuner.tuner.TunerPresenter;
import dravovan.david.guitartuner.ui.presenter.TunePresenter;

import java.util.Arrays;
import java.util.List;

public class NoteMatcher implements TunerPresenter.Callback {

  /**
   * Six open strings listed from the low string to the high one; the midpoint search in
   * indexOfClosestNote assumes the list ascends in frequency.
   */
  private static final List<TuningNote> defaultNotes = Arrays.asList(TuningTable.E2_STRING, TuningTable.A2_STRING,
      TuningTable.D3_STRING, TuningTable.G3_STRING, TuningTable.B3_STRING, TuningTable.E4_STRING);

  private List<TuningNote> notes = defaultNotes;

  private NotesConsumer consumer;

  private MatchCallback callback;

  // Picks the note whose frequency range (bounded by midpoints to its neighbours) contains the given note.
  private int indexOfClosestNote(TuningNote note) {
    if (notes != null && !notes.isEmpty()) {
      for (int i = 0; i < notes.size() - 1; i++) {
        TuningNote current = notes.get(i);
        TuningNote next = notes.get(i + 1);
        float currentFrequency = current.getFrequency();
        float middleFrequency =
            currentFrequency + (next.getFrequency() - current.getFrequency()) / 2;
        // Ties go to the lower note: with neighbours at 100 and 120 the boundary is 110, so a note
        // at exactly 110 returns i and one at 111 moves on to the next pair.
        if (note.getFrequency() <= middleFrequency) {
          return i;
        }
      }
      // Anything above the last midpoint, however far above the top string, maps to the last
      // entry.
      return notes.size() - 1;
    } else {
      // -1 stands for a null or empty list, and onUpdate then reports nothing.
      return -1;
    }
  }

  @Override
  public void onUpdate(TuningNote note, float frequency, float deviation) {
    if (callback != null) {
      int index = indexOfClosestNote(note);
      if (index != -1) {
        TuningNote closestNote = notes.get(index);
        MatchCallback.MatchType matchType = MatchCallback.MatchType.NOT_EXACT_MATCH;
        if (closestNote.equals(note)) {
          // In tune only when the detected note is this list entry itself and its absolute
          // deviation stays under half of the green zone width scaled by 100; otherwise the index
          // is reported as NOT_EXACT_MATCH.
          if (Math.abs(deviation) < TunePresenter.greenZoneWidth * 100 / 2) {
            matchType = MatchCallback.MatchType.EXACT_MATCH;
          }
        }
        callback.onNoteMatched(index, matchType);
      }
    }
  }

  public void setConsumer(NotesConsumer consumer) {
    this.consumer = consumer;
    // The consumer is called at once, so it must not be null and receives the list that later
    // match indices point into.
    consumer.accept(notes);
  }

  public void setCallback(MatchCallback callback) {
    this.callback = callback;
  }

  public interface NotesConsumer {
    void accept(List<TuningNote> notes);
  }

  public interface MatchCallback {
    void onNoteMatched(int noteIndex, MatchType matchType);

    enum MatchType {
      NOT_EXACT_MATCH,
      EXACT_MATCH
    }
  }
}
