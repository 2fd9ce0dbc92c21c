/*
 * Checks that the manifest yields App and that ActivityState follows a Robolectric activity. After
 * setup it holds the current activity, a started count of one and a recent start time. After pause
 * and stop the count is back to zero.
 */
package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void theAppFromItsManifestTracksTheCurrentActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The count is a static field, so it is zeroed first to make the expected value of 1
        // exact.
        ActivityState.startedCount = 0;
        // This is taken before setup, so lastStartTime must be at or after it.
        long before = System.currentTimeMillis();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        assertSame(controller.get(), ActivityState.currentActivity);
        assertEquals(1, ActivityState.startedCount);
        assertTrue(ActivityState.lastStartTime >= before);

        controller.pause().stop();
        assertEquals(0, ActivityState.startedCount);
    }
}
