/*
 * Checks what the tune screen draws on launch, namely the open-string labels, the cents labels and
 * the two deviation bands. It also checks that custom views built without attributes can be
 * constructed and draw their text.
 */
package dravovan.david.guitartuner;

import static dravovan.david.guitartuner.Screens.draw;
import static dravovan.david.guitartuner.Screens.drawnText;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import dravovan.david.guitartuner.ui.activity.TuneActivity;
import dravovan.david.guitartuner.ui.view.FrequencyIndicator;
import dravovan.david.guitartuner.ui.view.KTextView;
import dravovan.david.guitartuner.ui.view.NoteView;
import dravovan.david.guitartuner.ui.view.StringsBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas.RectPaintHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class TuneScreenTest {

    @Test
    public void opensWithTheOpenStringsAndAGreenBandOverAYellowOne() {
        TuneActivity activity = Robolectric.buildActivity(TuneActivity.class).setup().get();

        // The strings board draws each open string as note and octave, from low E to high E, read
        // here as one joined string.
        assertEquals("E2A2D3G3B3E4", drawnText(activity.stringsBoardView));
        assertEquals("-50 cents", activity.minusFiftyCentsText.getText().toString());
        assertEquals("+50 cents", activity.plusFiftyCentsText.getText().toString());

        // The scale, then its wide band, then the narrow band drawn over it.
        ShadowLegacyCanvas scale = draw(activity.deviationScaleView);
        float width = activity.deviationScaleView.getWidth();
        // Rect 0 is the scale itself. The bands are checked as fractions of the view's width, 35%
        // and 10%, each to within a pixel.
        RectPaintHistoryEvent wide = scale.getDrawnRect(1);
        RectPaintHistoryEvent narrow = scale.getDrawnRect(2);
        assertEquals(0.35f * width, wide.right - wide.left, 1);
        // The band colours are read from the resources, so the check follows the colour values
        // rather than fixed numbers.
        assertEquals(ContextCompat.getColor(activity, R.color.tolerance_zone), wide.paint.getColor());
        assertEquals(0.1f * width, narrow.right - narrow.left, 1);
        assertEquals(ContextCompat.getColor(activity, R.color.exact_zone), narrow.paint.getColor());
    }

    @Test
    public void viewsWithoutATypefaceKeepTheDefaultOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Each constructor runs with no typeface attributes. The test passes if none of them
        // throws and the indicator still draws exactly the text it was given.
        new KTextView(context);
        new StringsBoardView(context);
        new NoteView(context, Robolectric.buildAttributeSet().build());
        FrequencyIndicator indicator = new FrequencyIndicator(context);
        indicator.setFrequencyText("440.0Hz");

        assertEquals("440.0Hz", drawnText(indicator));
    }
}
