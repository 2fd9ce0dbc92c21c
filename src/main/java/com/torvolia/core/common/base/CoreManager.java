package com.torvolia.core.common.base;

import android.content.Context;

/**
 * Holds the SDK's Context, which the SDK's caller hands in through init.
 */
public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private volatile Context context;

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
