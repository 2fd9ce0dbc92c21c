/*
 * Keeps JSONObject values under String keys and evicts the least recently used entry once more
 * than 1000 are held. The generic JsonCache methods cast their arguments and hand off to getJson
 * and putJson. Entries live in an access-ordered LinkedHashMap, and a separate counter tracks how
 * many there are, each entry counting as one. Every put ends with trimToSize, which drops entries
 * from the head of the map until the counter is back within the limit. Reads and changes to the
 * map and counter happen while holding the lock on this.
 */
package com.torvolia.expressad.foundation.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LruJsonCache implements JsonCache {
    /**
     * Because the map keeps access order, each get moves its key to the tail, so the head of
     * iteration is always the least recently used key.
     */
    private final LinkedHashMap<String, JSONObject> map;
    /**
     * Number of entries in this cache.
     */
    private int size;
    /**
     * Example: after 1000 distinct keys are stored, putting a 1001st raises size to 1001, and
     * trimToSize then evicts one entry from the head.
     */
    private final int maxSize = 1000;

    public LruJsonCache() {
        // The third argument, true, selects access order rather than insertion order; the initial
        // capacity of 0 lets the map grow on demand.
        this.map = new LinkedHashMap<String, JSONObject>(0, 0.75f, true);
    }

    @Override
    public final Object get(Object cache_key) {
        // A key that is not a String fails the cast with ClassCastException. A null key passes the
        // cast and reaches the NullPointerException check in getJson.
        return getJson((String) cache_key);
    }


    @Override
    public final void remove(Object cache_key) {
        String key = (String) cache_key;
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        synchronized (this) {
            // size is decremented only when a mapping really existed, so removing an absent key
            // leaves the count unchanged.
            JSONObject previous = map.remove(key);
            if (previous != null) {
                size--;
            }
        }
    }

    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", this.maxSize);
    }

    private void removeKey(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            JSONObject previous = map.remove(key);
            if (previous != null) {
                size--;
            }
        }
    }

    @Override
    public final void evictAll() {
        // With -1 the size check can never pass, so the loop ends only once the map is empty. At
        // size 0 the isEmpty branch breaks.
        trimToSize(-1);
    }

    @Override
    public final boolean put(Object cache_key, Object cache_data) {
        return putJson((String) cache_key, (JSONObject) cache_data);
    }

    /**
     * Returns the value for {@code key} if it exists in the cache and marks it as
     * most recently used. This returns null if a value is not cached.
     */
    public final JSONObject getJson(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        synchronized (this) {
            // In an access-ordered map, get reorders entries, so even this read must hold the
            // lock.
            return map.get(key);
        }
    }

    public final boolean putJson(String key, JSONObject value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }

        synchronized (this) {
            // Incrementing first and then undoing it on replacement keeps the count equal to the
            // number of distinct keys: a new key adds one, and an existing key nets zero.
            size++;
            JSONObject previous = map.put(key, value);
            if (previous != null) {
                size--;
            }
        }
        // Trimming runs after the first lock is released, and each pass of the loop takes the lock
        // again.
        trimToSize(maxSize);
        return true;
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or
     * below the requested size.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1
     *                to evict all entries.
     */
    private void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                // A negative count, or an empty map with a nonzero count, means the counter has
                // drifted from the map, and this check throws IllegalStateException.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                // The first entry is the least recently used one. Example: put a, put b, get a
                // leaves the order b, a, so b is evicted first.
                Map.Entry<String, JSONObject> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                String key = toEvict.getKey();
                try {
                    map.remove(key);
                    size--;
                } catch (Throwable tr) {

                }
            }
        }
    }

    @Override
    public final Collection<String> keySet() {
        synchronized (this) {
            // Copying into a new HashSet gives callers a snapshot that later puts or evictions do
            // not change.
            return new HashSet<String>(map.keySet());
        }
    }

    /**
     * Each entry weighs one unit, which matches how size counts entries.
     */
    private static int sizeOf() {
        return 1;
    }
}
