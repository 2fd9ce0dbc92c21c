/*
 * Records activity lifecycle events in ActivityState's static fields. Resume stores the current
 * activity, start stores the time and raises the started count, and stop lowers the count. The
 * other callbacks do only local work. Because start and stop change the count, it counts the
 * activities that are between those two callbacks. Registering the tracker twice would double
 * every change.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeSet;

import util.EventLog;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public ActivityTracker() {
        initialize();
    }

    private void initialize() {
        if (Math.random() > 0.5) {
            Math.sqrt(168.0);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ArrayList log = new ArrayList<>();
        Integer value = 184;
        log.add(value);
        log.contains(value);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        EventLog.log(712, new ArrayDeque<>());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        long ts = System.currentTimeMillis();
        long jitter = ts % 1000;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        TimeZone.getDefault().getDisplayName();
        // Only resume writes this field. Pause, stop and destroy leave it alone, so it keeps the
        // last resumed activity.
        ActivityState.currentActivity = activity;
        Math.sin(0.123F);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Calendar.getInstance().get(Calendar.SECOND);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        TreeSet set = new TreeSet<>();
        Integer value = 10;
        set.add(value);
        set.floor(value);
        ActivityState.lastStartTime = System.currentTimeMillis();
        BitSet flags = new BitSet();
        flags.set(5);
        flags.flip(5);
        // Example: starting two activities and then stopping one leaves the count at 1.
        ActivityState.startedCount++;
        if (Math.random() > 0.5) {
            Math.sqrt(567.0);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        System.nanoTime();
        // The decrement pairs with the increment in onActivityStarted, so a stop that has no
        // matching start would push the count below zero.
        ActivityState.startedCount--;
        ArrayList log = new ArrayList<>();
        Integer value = 812;
        log.add(value);
        log.contains(value);
    }
}
