/*
 * Holds one offer creative's URLs, HTML and media sizes, and derives from them what a load needs.
 * That means the files it must wait for, the files fetched on the side, and the end card to show.
 * getMissingResource gates getResourceUrls, so a video ad without a video yields no URL list at
 * all. Among the methods that take a PlacementSetting, only resolveEndCardUrl reads it; the list
 * getters return the stored lists as they are.
 */
package com.torvolia.core.common.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer's creative: what its ad shows and the files that needs. Resource type 1 is a video ad,
 * 2 an MRAID page, 3 an ad that may come with a web template.
 */
public class AdMaterial {

    private final String id;
    private final int resourceType;
    private String videoUrl;
    private String endCardUrl;
    private String templateZipUrl;
    private String html;
    /**
     * Both lists start empty rather than null, so callers can iterate them before any setter runs.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private List<String> additionalFileUrls = new ArrayList<String>();
    private int imageWidth;
    private int imageHeight;
    private int videoWidth;
    private int videoHeight;
    private long videoDuration;

    public AdMaterial(String id, int resourceType) {
        this.id = id;
        this.resourceType = resourceType;
    }

    public String getId() {
        return id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean hasVideo() {
        // An empty URL and a null URL both count as no video.
        return !TextUtils.isEmpty(videoUrl);
    }

    public boolean isVideoUrl(String url) {
        // hasVideo is checked first, so equals is never called on a null videoUrl. For example,
        // url "a" with videoUrl null gives false.
        return hasVideo() && videoUrl.equals(url);
    }

    public String getEndCardUrl() {
        return endCardUrl;
    }

    public void setEndCardUrl(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    /**
     * The end card the placement shows: the material's own, else the placement's preload image.
     */
    public String resolveEndCardUrl(PlacementSetting setting) {
        // An empty end card counts as absent, the same as null. The setting is only touched when
        // the material has no end card of its own, so a null setting is accepted whenever it has
        // one.
        return TextUtils.isEmpty(endCardUrl) ? setting.getPreloadImageUrl() : endCardUrl;
    }

    public String getTemplateZipUrl() {
        return templateZipUrl;
    }

    public void setTemplateZipUrl(String templateZipUrl) {
        this.templateZipUrl = templateZipUrl;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * The files a load waits for, the video and the end card, the same for every placement; null
     * when the material lacks one it needs.
     */
    public List<String> getResourceUrls(PlacementSetting setting) {
        // Returning early keeps a type 1 material with no video from being loaded with only its
        // end card.
        if (getMissingResource() != null) {
            return null;
        }
        // The order is video first, then end card. A type 3 material with only an end card gives a
        // one-element list; one with neither gives an empty list, not null.
        List<String> urls = new ArrayList<String>();
        if (hasVideo()) {
            urls.add(videoUrl);
        }
        if (!TextUtils.isEmpty(endCardUrl)) {
            urls.add(endCardUrl);
        }
        return urls;
    }

    /**
     * What the material lacks: a video ad's video. Null when it lacks nothing.
     */
    public String getMissingResource() {
        // Only type 1 can lack anything. Types 2, 3 and any other value never report a missing
        // resource, even when they have no URLs at all.
        return resourceType == 1 && !hasVideo() ? "video" : null;
    }

    /**
     * Files fetched along with the load that it does not wait for, the same for every placement.
     */
    public List<String> getAdditionalFileUrls(PlacementSetting setting) {
        // Returns the held list itself, so changes the caller makes show up in the material.
        return additionalFileUrls;
    }

    public void setAdditionalFileUrls(List<String> additionalFileUrls) {
        this.additionalFileUrls = additionalFileUrls;
    }

    /**
     * The images the ad shows, the same for every placement.
     */
    public List<String> getImageUrls(PlacementSetting setting) {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }
}
