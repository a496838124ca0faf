/*
 * Checks how the tune screen asks for the microphone. A first denial makes it ask again, a second
 * opens the rationale screen, and a grant starts reading from a fake audio source. It also checks
 * that a permission result reaches a request's listener only when its code and permissions match,
 * and only once.
 */
package dravovan.david.guitartuner;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static dravovan.david.guitartuner.Screens.answer;
import static dravovan.david.guitartuner.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import dravovan.david.guitartuner.ui.activity.AudioPermissionRationaleActivity;
import dravovan.david.guitartuner.ui.activity.BaseActivity;
import dravovan.david.guitartuner.ui.activity.TuneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class TunePermissionTest {
    private static final String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};

    private final ActivityController<TuneActivity> controller = Robolectric.buildActivity(TuneActivity.class);

    /**
     * Runs after each test: it pauses the screen and clears the source set on ShadowAudioRecord,
     * so the next test starts without one.
     */
    @After
    public void stopTuning() {
        controller.pause();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void deniedTwiceOpensTheRationaleScreen() {
        TuneActivity activity = controller.setup().get();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(RECORD_AUDIO, first.requestedPermissions);

        // The first denial must produce a new request object for the same permission while the
        // screen stays open.
        answer(activity, PERMISSION_DENIED);
        PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);
        assertArrayEquals(RECORD_AUDIO, second.requestedPermissions);
        assertFalse(activity.isFinishing());

        // After the second denial the screen stops asking: the rationale screen starts and this
        // one finishes.
        answer(activity, PERMISSION_DENIED);
        assertEquals(AudioPermissionRationaleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedStartsRecording() throws InterruptedException {
        TuningTest.Tone tone = new TuningTest.Tone(110);
        // The tone is set as the source before launch, so any AudioRecord the screen opens reads
        // from it. No reads may happen before the permission is answered.
        ShadowAudioRecord.setSource(tone);
        TuneActivity activity = controller.setup().get();
        assertEquals(0, tone.reads);

        answer(activity, PERMISSION_GRANTED);
        // Recording runs on its own thread, so the test pumps the main looper until the tone has
        // been read at least once.
        idleUntil(() -> tone.reads > 0);
    }

    /**
     * Records each callback as a word in call order, so one string comparison checks both which
     * calls came and how many.
     */
    static class Answers implements BaseActivity.PermissionListener {
        String answers = "";

        @Override
        public void onGranted() {
            answers += "granted ";
        }

        @Override
        public void onDenied() {
            answers += "denied ";
        }
    }

    @Test
    public void resultsReachOnlyTheListenerOfTheirSingleRequest() {
        // The microphone permission is granted through the application of the activity before it
        // is created, so launch asks for nothing and the last request below is the camera one.
        shadowOf(controller.get().getApplication()).grantPermissions(RECORD_AUDIO);
        TuneActivity activity = controller.setup().get();
        Answers answers = new Answers();
        String[] camera = {Manifest.permission.CAMERA};
        activity.requestPermission(camera[0], answers);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;

        // Both results must be ignored: one has the wrong request code, and the other has the
        // right code but a permission list that differs from the single one asked for.
        activity.onRequestPermissionsResult(code + 1, camera, new int[]{PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(code, new String[]{camera[0], camera[0]},
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("", answers.answers);

        // An interrupted request comes back empty and counts as a denial; the listener is then gone.
        activity.onRequestPermissionsResult(code, camera, new int[0]);
        activity.onRequestPermissionsResult(code, camera, new int[]{PERMISSION_GRANTED});
        assertEquals("denied ", answers.answers);
    }
}
