/*
 * The startup entry point: it stores the app id and forwards the Context to CoreManager, so both
 * singletons hand out the same Context. It can also post work to the main thread.
 */
package com.torvolia.core.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * What the SDK's caller hands in: its Context, which CoreManager holds, and its app id.
 */
public final class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();
    private volatile String appId;

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        CoreManager.getInstance().init(context);
        this.appId = appId;
    }

    public Context getContext() {
        return CoreManager.getInstance().getContext();
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Runs the task on the main thread.
     */
    public void post(Runnable task) {
        // Creates a new Handler on the main looper for each call. The task always waits in the
        // main queue and never runs inline, even when post is called from the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
