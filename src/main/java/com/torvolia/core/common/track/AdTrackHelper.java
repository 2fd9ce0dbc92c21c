/*
 * Writes a preload's template and resource outcomes as info log lines under one tag. Besides the
 * passed values, it reads only the material's id and the offer's adFormat.
 */
package com.torvolia.core.common.track;

import android.util.Log;

import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;

/**
 * Records the preload's template and resource outcomes to the log. Times are in milliseconds.
 */
public final class AdTrackHelper {

    private static final String TAG = "AdTrackHelper";

    private AdTrackHelper() {
    }

    /**
     * A fixed success line; trackTemplateResult covers both outcomes and adds a status and a
     * reason.
     */
    public static void trackTemplateSuccess(AdMaterial material, OfferInfo offer, long totalTime, long loadTime) {
        Log.i(TAG, "template loaded: material " + material.getId() + ", format " + offer.adFormat
                + ", total " + totalTime + ", download " + loadTime);
    }

    public static void trackTemplateResult(AdMaterial material, OfferInfo offer, boolean success, long totalTime,
                                           int status, String reason, long loadTime) {
        // Both the material and the offer are dereferenced, so a null one throws. A null reason
        // prints as "null".
        Log.i(TAG, "template " + (success ? "loaded" : "failed") + ": material " + material.getId()
                + ", format " + offer.adFormat + ", total " + totalTime + ", status " + status
                + ", reason " + reason + ", download " + loadTime);
    }

    public static void trackResourceFailure(OfferInfo offer, AdMaterial material, int type, String reason) {
        Log.i(TAG, "resource failed: material " + material.getId() + ", format " + offer.adFormat
                + ", type " + type + ", reason " + reason);
    }
}
