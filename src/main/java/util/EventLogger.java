/*
 * Logs five values at debug level in one line, separated by spaces; the set and any nulls print
 * through their toString.
 */
package util;

import android.util.Log;

import java.util.Set;

public final class EventLogger {

    public static void log(String category, String action, Set values, String label, String message) {
        Log.d("EventLogger", category + " " + action + " " + values + " " + label + " " + message);
    }
}
