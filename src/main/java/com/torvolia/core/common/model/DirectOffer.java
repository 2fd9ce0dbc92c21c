/*
 * An offer that carries an OfferInfo, which links it to its placement settings and format, plus an
 * int request type flag stored as given.
 */
package com.torvolia.core.common.model;

public class DirectOffer extends BaseOffer {
    private OfferInfo offerInfo;
    private int requestTypeFlag;

    public OfferInfo getOfferInfo() {
        return offerInfo;
    }

    public void setOfferInfo(OfferInfo offerInfo) {
        this.offerInfo = offerInfo;
    }

    public int getRequestTypeFlag() {
        return requestTypeFlag;
    }

    public void setRequestTypeFlag(int requestTypeFlag) {
        this.requestTypeFlag = requestTypeFlag;
    }
}
