/*
 * A plain mutable holder of a placement's load settings: timeouts, template and resource failure
 * handling, preload switches, background options, and an optional preload image and extra
 * resource. It has no logic. Every field keeps Java's default (0, false or null) until its setter
 * runs, so a value never set reads that way. AdMaterial.resolveEndCardUrl falls back to
 * preloadImageUrl.
 */
package com.torvolia.core.common.model;

/**
 * The settings of the placement an offer is loaded for, as the SDK's caller sets them. Times are
 * in milliseconds.
 */
public class PlacementSetting {

    /**
     * loadTimeout is an int, so it tops out at Integer.MAX_VALUE milliseconds, about 24.8 days.
     * templateTimeout is a long.
     */
    private int loadTimeout;
    /**
     * The int modes and types here are stored exactly as given. This class assigns them no meaning
     * and checks no range.
     */
    private int templateFailMode;
    private long templateTimeout;
    private boolean mraidPreloadEnabled;
    /**
     * Despite the name, no 0 to 100 range is enforced; any int is stored.
     */
    private int videoPreloadPercent;
    private int webTemplateMode;
    private int resourceFailPolicy;
    private int backgroundMode;
    private int backgroundListType;
    private int preloadImageFlag;
    /**
     * Read by AdMaterial.resolveEndCardUrl as the end card when a material has none of its own. It
     * may be null or empty when never set.
     */
    private String preloadImageUrl;
    private int extraResourceType;
    /**
     * Kept alongside extraResourceType; both are stored as given and never checked against each
     * other.
     */
    private String extraResourceUrl;

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public void setLoadTimeout(int loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    public int getTemplateFailMode() {
        return templateFailMode;
    }

    public void setTemplateFailMode(int templateFailMode) {
        this.templateFailMode = templateFailMode;
    }

    public long getTemplateTimeout() {
        return templateTimeout;
    }

    public void setTemplateTimeout(long templateTimeout) {
        this.templateTimeout = templateTimeout;
    }

    public boolean isMraidPreloadEnabled() {
        return mraidPreloadEnabled;
    }

    public void setMraidPreloadEnabled(boolean mraidPreloadEnabled) {
        this.mraidPreloadEnabled = mraidPreloadEnabled;
    }

    public int getVideoPreloadPercent() {
        return videoPreloadPercent;
    }

    public void setVideoPreloadPercent(int videoPreloadPercent) {
        this.videoPreloadPercent = videoPreloadPercent;
    }

    public int getWebTemplateMode() {
        return webTemplateMode;
    }

    public void setWebTemplateMode(int webTemplateMode) {
        this.webTemplateMode = webTemplateMode;
    }

    public int getResourceFailPolicy() {
        return resourceFailPolicy;
    }

    public void setResourceFailPolicy(int resourceFailPolicy) {
        this.resourceFailPolicy = resourceFailPolicy;
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public void setBackgroundMode(int backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public int getBackgroundListType() {
        return backgroundListType;
    }

    public void setBackgroundListType(int backgroundListType) {
        this.backgroundListType = backgroundListType;
    }

    public int getPreloadImageFlag() {
        return preloadImageFlag;
    }

    public void setPreloadImageFlag(int preloadImageFlag) {
        this.preloadImageFlag = preloadImageFlag;
    }

    public String getPreloadImageUrl() {
        return preloadImageUrl;
    }

    public void setPreloadImageUrl(String preloadImageUrl) {
        this.preloadImageUrl = preloadImageUrl;
    }

    public int getExtraResourceType() {
        return extraResourceType;
    }

    public void setExtraResourceType(int extraResourceType) {
        this.extraResourceType = extraResourceType;
    }

    public String getExtraResourceUrl() {
        return extraResourceUrl;
    }

    public void setExtraResourceUrl(String extraResourceUrl) {
        this.extraResourceUrl = extraResourceUrl;
    }
}
