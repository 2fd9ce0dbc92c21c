/*
 * Holds static activity state that ActivityTracker writes during lifecycle callbacks.
 */
package lifecycle;

import android.app.Activity;

public abstract class ActivityState {
    public static Activity currentActivity;
    public static long lastStartTime;
    public static int startedCount;
}
