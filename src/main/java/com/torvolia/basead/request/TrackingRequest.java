/*
 * Builds a report body with the action type and the offer's id; setExtraInfo adds an extra field
 * before send.
 */
package com.torvolia.basead.request;

import com.torvolia.core.common.model.BaseOffer;

/**
 * Tracks an ad action of the given type for an offer.
 */
public class TrackingRequest extends ReportRequest {

    public TrackingRequest(int type, BaseOffer offer, String requestInfo) {
        super(requestInfo);
        put("type", type);
        put("offer_id", offer.getOfferId());
    }

    public void setExtraInfo(String extraInfo) {
        put("extra", extraInfo);
    }
}
