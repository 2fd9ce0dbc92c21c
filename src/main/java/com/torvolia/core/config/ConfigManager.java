/*
 * Keeps one SdkConfig per app id in a process-wide map. A config is created empty on its first
 * request, so every caller asking for the same id shares the same object and sees what others
 * added.
 */
package com.torvolia.core.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK config of each app id, in memory.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, SdkConfig> configs = new HashMap<String, SdkConfig>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * An app id's config, empty until the SDK's caller fills it.
     */
    public synchronized SdkConfig getConfig(String appId) {
        // Lookup, creation and put happen under the instance lock, so two callers never create two
        // configs for one id.
        SdkConfig config = configs.get(appId);
        if (config == null) {
            config = new SdkConfig();
            configs.put(appId, config);
        }
        return config;
    }
}
