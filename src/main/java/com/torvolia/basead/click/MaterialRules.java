/*
 * Decides whether a material's end card is tied to its video.
 */
package com.torvolia.basead.click;

import android.text.TextUtils;

import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;

public final class MaterialRules {

    private MaterialRules() {
    }

    /**
     * A format 0 ad shows its end card after its video, so the two go together when it has both.
     */
    public static boolean isEndCardLinkedToVideo(AdMaterial material, OfferInfo offer) {
        // All three must hold: format 0, a video, and a non-empty end card URL, where a null URL
        // counts as empty.
        return offer.adFormat == 0 && material.hasVideo() && !TextUtils.isEmpty(material.getEndCardUrl());
    }
}
