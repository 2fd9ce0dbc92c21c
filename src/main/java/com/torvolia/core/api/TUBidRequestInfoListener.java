/*
 * Carries a network's bid request info back to the requester in a single callback, as a map of
 * named values.
 */
package com.torvolia.core.api;

import java.util.Map;

/**
 * Receives the bid request info that an adapter's getBidRequestInfo asks its network for.
 */
public interface TUBidRequestInfoListener {
    void onSuccess(Map<String, Object> bidRequestInfo);
}
