/*
 * Holds one eagerly created MediationBidManager for the Facebook bidkit; the private constructor
 * means getInstance is the only way to reach it.
 */
package com.torvolia.network.facebook;

import com.torvolia.core.api.MediationBidManager;

/**
 * The bid manager of the Facebook bidkit.
 */
public class FacebookBidkitManager extends MediationBidManager {
    private static final FacebookBidkitManager INSTANCE = new FacebookBidkitManager();

    private FacebookBidkitManager() {
    }

    public static FacebookBidkitManager getInstance() {
        return INSTANCE;
    }
}
