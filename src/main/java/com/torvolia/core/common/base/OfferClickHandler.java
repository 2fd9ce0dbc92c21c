/*
 * The contract for the caller-supplied click handler. isAvailable reports whether it can take
 * clicks now. handleOfferClick receives the offer with its tracking setup, scene, click area and
 * tracker.
 */
package com.torvolia.core.common.base;

import android.content.Context;

import com.torvolia.core.common.model.BaseOffer;
import com.torvolia.core.common.model.TrackingInfo;
import com.torvolia.core.common.track.ClickTracker;

/**
 * Takes offer clicks. The SDK's caller implements it and hands it to CoreManager.
 */
public interface OfferClickHandler {

    boolean isAvailable();

    /**
     * onClicked is run once the click has been carried out.
     */
    void handleOfferClick(Context context, TrackingInfo trackingInfo, BaseOffer offer, String scene, String clickArea,
                          Runnable onClicked, ClickTracker tracker);
}
