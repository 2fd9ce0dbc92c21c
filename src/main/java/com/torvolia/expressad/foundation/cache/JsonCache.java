/*
 * Declares a cache of objects by key, with removal of one entry or all, and the keys seen as
 * strings.
 */
package com.torvolia.expressad.foundation.cache;

import java.util.Collection;

public interface JsonCache {

    Object get(Object cache_key);

    boolean put(Object cache_key, Object cache_data);

    void remove(Object cache_key);

    void evictAll();

    Collection<String> keySet();
}
