/*
 * Holds one process-wide debug flag, which the app sets and the networks read.
 */
package com.torvolia.core.api;

/**
 * The app's switches for the SDK.
 */
public final class TUSDK {
    /**
     * Volatile, so a change made on one thread is seen by readers on any other thread.
     */
    private static volatile boolean networkLogDebug;

    private TUSDK() {
    }

    // Turns the networks' debug logging (and their integration checks) on or off.
    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }
}
