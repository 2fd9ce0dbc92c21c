/*
 * Logs an event number and the values' toString at debug level.
 */
package util;

import android.util.Log;

import java.util.Collection;

public final class EventLog {

    public static void log(int event, Collection values) {
        Log.d("EventLog", event + " " + values);
    }
}
