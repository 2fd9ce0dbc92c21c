/*
 * Runs the host flow as a JUnit test with no assertions, so the printed lines are the only result.
 * The stubbed SDK posts its events to the main looper, so the looper must be idled after each step
 * before anything happens.
 */
package example;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lifecycle.ActivityState;

/**
 * The host's part: Robolectric starts the app from its manifest, then an activity is brought up
 * and ActivityState printed; then a rewarded video is loaded and shown through an adapter as the
 * mediation core does. Run by the README's example command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        // setup() takes the activity through create, start and resume, so ActivityState has seen
        // it before the prints below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("current activity: " + ActivityState.currentActivity
                + " (the one brought up: " + (ActivityState.currentActivity == activity) + ")");
        System.out.println("started activities: " + ActivityState.startedCount);
        System.out.println("last start: " + ActivityState.lastStartTime);

        AdapterExample.run(activity);
        // Idling runs the posted load result, and through it the show, before the taps.
        ShadowLooper.idleMainLooper();
        // The user taps the ad, then closes it.
        IronSource.clickAd("0");
        IronSource.closeAd("0");
        // The tap and close are posted as well, so this second idle is what delivers them.
        ShadowLooper.idleMainLooper();
    }
}
