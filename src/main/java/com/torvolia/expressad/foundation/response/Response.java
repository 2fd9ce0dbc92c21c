/*
 * Carries the outcome of a request: either a result with its CacheEntry, or an AdError. Values are
 * built only through the success and failure factories, and isSuccess looks only at whether error
 * is set.
 */
package com.torvolia.expressad.foundation.response;

import com.torvolia.expressad.foundation.common.response.entry.CacheEntry;
import com.torvolia.expressad.foundation.common.response.error.AdError;

public final class Response<T> {

    public T result = null;

    public AdError error = null;

    public CacheEntry cacheEntry = null;

    private Response(T result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    private Response(AdError error) {
        this.error = error;
    }

    /**
     * Only error is checked, so a success built with a null result still counts as successful.
     */
    private boolean isSuccess() {
        return error == null;
    }

    public static <T> Response<T> success(T result, CacheEntry cacheEntry) {
        return new Response<>(result, cacheEntry);
    }

    public static <T> Response<T> failure(AdError error) {
        return new Response<>(error);
    }

}
