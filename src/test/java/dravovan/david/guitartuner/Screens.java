/*
 * Robolectric helpers shared by the screen tests. They draw a view onto a recording canvas and
 * read its text, count log lines by tag and substring, deliver a permission answer through the
 * activity's own result path, and pump the main looper until work from another thread shows up.
 */
package dravovan.david.guitartuner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the tests read off the screens: what a view draws, what was logged. */
final class Screens {

    /**
     * The bitmap is at least one pixel each way, because createBitmap rejects a zero size and a
     * view that has not been laid out reports 0 by 0. The returned shadow holds the recorded draw
     * calls.
     */
    static ShadowLegacyCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    /** All text the view draws, joined: a note view showing G sharp in octave 2 gives "G#2". */
    static String drawnText(View view) {
        ShadowLegacyCanvas canvas = draw(view);
        StringBuilder text = new StringBuilder();
        // Text events are read in the order they were drawn, so the result follows the view's
        // drawing order, not its layout.
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            text.append(canvas.getDrawnTextEvent(i).text);
        }
        return text.toString();
    }

    static int logCount(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The match uses contains, not equals, so a short text such as one action field counts
            // every entry that includes it.
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Answers the activity's last permission request as the system does, through its result
     * dispatch, which also lets it ask again.
     */
    static void answer(Activity activity, int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is applied before the result is delivered, so a permission check made
            // while handling the result already sees it.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchActivityResult is hidden, so it is called by reflection. The requestPermissions
        // prefix in the first argument makes Activity treat this intent as a permission result and
        // pass it to onRequestPermissionsResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "test"));
    }

    /** Runs the main looper until the condition holds, for work posted from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds from now. The loop ends either by returning or by the
        // assertion error from fail.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping between passes gives the other thread time to post its work.
            Thread.sleep(10);
        }
    }
}
