/*
 * Holds one Handler on the main looper, shared by all code that posts to the main thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    // Runs what is posted to it on the main thread.
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
