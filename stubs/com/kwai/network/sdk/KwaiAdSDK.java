package com.kwai.network.sdk;

import android.content.Context;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;

/**
 * Stand-in for the Kwai ad SDK's entry point: init readies the loader manager.
 */
public final class KwaiAdSDK {
    private static volatile KwaiAdLoaderManager loaderManager;

    private KwaiAdSDK() {
    }

    public static synchronized void init(Context context, String appId) {
        if (loaderManager == null) {
            loaderManager = new KwaiAdLoaderManager();
        }
    }

    // null until the SDK is initialised.
    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return loaderManager;
    }

    public static String getSDKVersion() {
        return "1.0";
    }
}
