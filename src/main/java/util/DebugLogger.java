/*
 * Logs a tag, a label and a message, joined by spaces, at debug level.
 */
package util;

import android.util.Log;

public final class DebugLogger {

    public static void log(String tag, String label, String message) {
        Log.d("DebugLogger", tag + " " + label + " " + message);
    }
}
