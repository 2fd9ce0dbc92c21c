/*
 * Formats a message with String.format and logs it at debug level under one fixed tag.
 */
package logging;

import android.util.Log;

public final class IgniteLogger {

    public static void debug(String format, Object... args) {
        Log.d("IgniteLogger", String.format(format, args));
    }
}
