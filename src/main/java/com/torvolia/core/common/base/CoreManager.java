/*
 * A process-wide singleton keeping two values the SDK reads from anywhere: the application Context
 * and the caller's click handler.
 */
package com.torvolia.core.common.base;

import android.content.Context;

/**
 * Holds the SDK's Context, which the SDK's caller hands in through init, and the offer click
 * handler, which the SDK's caller hands in through setOfferClickHandler.
 */
public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    /**
     * Volatile, so a value set on one thread is visible to readers on other threads. Each field
     * stays null until its setter runs.
     */
    private volatile Context context;
    private volatile OfferClickHandler offerClickHandler;

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context rather than the one passed in means a passed activity is
        // not held. A null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setOfferClickHandler(OfferClickHandler offerClickHandler) {
        this.offerClickHandler = offerClickHandler;
    }

    public OfferClickHandler getOfferClickHandler() {
        return offerClickHandler;
    }
}
