/*
 * Adds a match flag to OfferSetting's click and view flags, stored as given.
 */
package com.torvolia.core.common.model;

public class OwnOfferSetting extends OfferSetting {
    private int matchFlag;

    public int getMatchFlag() {
        return matchFlag;
    }

    public void setMatchFlag(int matchFlag) {
        this.matchFlag = matchFlag;
    }
}
