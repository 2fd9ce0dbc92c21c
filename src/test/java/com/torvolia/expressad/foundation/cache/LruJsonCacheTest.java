/*
 * Checks LruJsonCache through the JsonCache interface: put, get, remove and evictAll, eviction of
 * the least recently used entries beyond 1000, and NullPointerException for null keys and values.
 */
package com.torvolia.expressad.foundation.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class LruJsonCacheTest {

    @Test
    public void keepsRemovesAndEvictsEntries() {
        JsonCache cache = new LruJsonCache();
        JSONObject value = new JSONObject();
        // put is expected to return true for a new key.
        assertTrue(cache.put("a", value));
        cache.put("b", new JSONObject());
        assertSame(value, cache.get("a"));
        assertEquals(2, cache.keySet().size());

        cache.remove("a");
        assertNull(cache.get("a"));
        cache.evictAll();
        assertTrue(cache.keySet().isEmpty());
    }

    @Test
    public void theLeastRecentlyUsedEntriesGoPastAThousand() {
        JsonCache cache = new LruJsonCache();
        for (int i = 0; i < 1000; i++) {
            cache.put("k" + i, new JSONObject());
        }
        // Reading k0 and putting it again makes it the most recent entry. The two new keys then
        // evict k1 and k2, the oldest, which leaves 1000 entries with k0 and k3 still present.
        cache.get("k0");
        cache.put("k0", new JSONObject());
        cache.put("new1", new JSONObject());
        cache.put("new2", new JSONObject());

        assertEquals(1000, cache.keySet().size());
        assertTrue(cache.keySet().contains("k0"));
        assertFalse(cache.keySet().contains("k1"));
        assertFalse(cache.keySet().contains("k2"));
        assertTrue(cache.keySet().contains("k3"));
    }

    @Test
    public void nullKeysAndValuesAreRefused() {
        JsonCache cache = new LruJsonCache();
        assertThrows(NullPointerException.class, () -> cache.get(null));
        assertThrows(NullPointerException.class, () -> cache.put(null, new JSONObject()));
        assertThrows(NullPointerException.class, () -> cache.put("a", null));
        assertThrows(NullPointerException.class, () -> cache.remove(null));
    }
}
