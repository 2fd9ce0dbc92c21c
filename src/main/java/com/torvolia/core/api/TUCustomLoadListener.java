/*
 * Tells the core that a load either cached its ad or failed with a code and a message.
 */
package com.torvolia.core.api;

/**
 * The mediation core's listener for the outcome of an adapter's load.
 */
public interface TUCustomLoadListener {
    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
