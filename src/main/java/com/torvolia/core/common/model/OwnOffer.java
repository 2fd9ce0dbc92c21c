/*
 * Adds two things to a network offer: a campaign id, which InstalledOfferManager keys installed
 * apps by, and an install check flag kept as given.
 */
package com.torvolia.core.common.model;

/**
 * An offer of the SDK's own campaigns. It comes from the ad server like a network offer.
 */
public class OwnOffer extends NetworkOffer {
    private int installCheckFlag;
    private String campaignId;

    public int getInstallCheckFlag() {
        return installCheckFlag;
    }

    public void setInstallCheckFlag(int installCheckFlag) {
        this.installCheckFlag = installCheckFlag;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
