/*
 * Logs an exception at error level, with the error code's name as the message.
 */
package reporting;

import android.util.Log;

public final class ErrorReporter {

    public static void report(ErrorCode code, Exception e) {
        Log.e("ErrorReporter", code.name(), e);
    }
}
