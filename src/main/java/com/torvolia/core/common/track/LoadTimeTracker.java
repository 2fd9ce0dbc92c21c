/*
 * A singleton map from an offer key to a Times record. Callers stamp each record at the start and
 * end of each read, and its report methods log the difference.
 */
package com.torvolia.core.common.track;

import android.util.Log;

import com.torvolia.core.common.model.OfferInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps how long each offer's image size and video metadata reads took, and records them to the
 * log. Times are in milliseconds since the epoch.
 */
public final class LoadTimeTracker {

    private static final String TAG = "LoadTimeTracker";
    private static final LoadTimeTracker INSTANCE = new LoadTimeTracker();
    private final Map<String, Times> times = new HashMap<String, Times>();

    private LoadTimeTracker() {
    }

    public static LoadTimeTracker getInstance() {
        return INSTANCE;
    }

    public static String keyOf(OfferInfo offer) {
        // Keys by identity, not content: two OfferInfo objects with equal fields get different
        // keys, while one object gets the same key every time.
        return Integer.toHexString(System.identityHashCode(offer));
    }

    /**
     * A synchronized get-or-create, so callers racing on one key share one Times record. Entries
     * are never removed.
     */
    public synchronized Times get(String key) {
        Times entry = times.get(key);
        if (entry == null) {
            entry = new Times(key);
            times.put(key, entry);
        }
        return entry;
    }

    public static final class Times {

        private final String key;
        /**
         * Volatile, so a stamp written on one thread is seen by the thread that reports it.
         */
        public volatile long imageSizeStartTime;
        public volatile long imageSizeEndTime;
        public volatile long videoMetadataStartTime;
        public volatile long videoMetadataEndTime;

        Times(String key) {
            this.key = key;
        }

        public void reportImageSize() {
            // Logs end minus start. Called before the end is stamped, it logs a negative number;
            // for example, a start of 1700 with end 0 gives -1700.
            Log.i(TAG, "offer " + key + " image size read in " + (imageSizeEndTime - imageSizeStartTime));
        }

        public void reportVideoMetadata() {
            Log.i(TAG, "offer " + key + " video metadata read in "
                    + (videoMetadataEndTime - videoMetadataStartTime));
        }
    }
}
