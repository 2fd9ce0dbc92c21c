/*
 * Checks that Response.success keeps its result and cache entry by identity with a null error.
 * Response.failure keeps only its error, with the result and the cache entry both null.
 */
package com.torvolia.expressad.foundation.response;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.torvolia.expressad.foundation.common.response.entry.CacheEntry;
import com.torvolia.expressad.foundation.common.response.error.AdError;

import org.junit.Test;

public class ResponseTest {

    @Test
    public void successKeepsResultAndEntryFailureKeepsError() {
        CacheEntry entry = new CacheEntry();
        Response<String> success = Response.success("result", entry);
        assertSame("result", success.result);
        assertSame(entry, success.cacheEntry);
        assertNull(success.error);

        AdError error = new AdError();
        Response<String> failure = Response.failure(error);
        assertSame(error, failure.error);
        assertNull(failure.result);
        assertNull(failure.cacheEntry);
    }
}
