/*
 * Holds three URL lists that the getters hand out live: callers add to and read the same list
 * objects. The lists start empty and are final, so their contents change but the lists themselves
 * are never replaced.
 */
package com.torvolia.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * An app's SDK config: its lists of background image URLs, which the SDK's caller fills.
 */
public class SdkConfig {

    private final List<String> defaultImageUrls = new ArrayList<String>();
    private final List<String> alternateImageUrls = new ArrayList<String>();
    private final List<String> fallbackImageUrls = new ArrayList<String>();

    public List<String> getDefaultImageUrls() {
        return defaultImageUrls;
    }

    public List<String> getAlternateImageUrls() {
        return alternateImageUrls;
    }

    public List<String> getFallbackImageUrls() {
        return fallbackImageUrls;
    }
}
