/*
 * A process-wide concurrent set of campaign ids marked as installed. Entries are only added, never
 * removed, so a campaign stays marked for the life of the process.
 */
package com.torvolia.core.common.offer;

import com.torvolia.core.common.model.OwnOffer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the own offers whose app is found installed, by campaign id.
 */
public final class InstalledOfferManager {
    private static final InstalledOfferManager INSTANCE = new InstalledOfferManager();

    private final Set<String> installedCampaignIds = ConcurrentHashMap.newKeySet();

    private InstalledOfferManager() {
    }

    public static InstalledOfferManager getInstance() {
        return INSTANCE;
    }

    public void onOfferInstalled(OwnOffer offer) {
        // ConcurrentHashMap's key set rejects null, so an offer with no campaign id throws
        // NullPointerException here. A repeated id is kept only once.
        installedCampaignIds.add(offer.getCampaignId());
    }

    public boolean isInstalled(String campaignId) {
        // A null campaign id throws NullPointerException here as well, for the same reason.
        return installedCampaignIds.contains(campaignId);
    }
}
