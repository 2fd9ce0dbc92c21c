/*
 * Posts a click report to the request address with a single click_allowed flag; the offer is not
 * read.
 */
package com.torvolia.basead.request;

import com.torvolia.core.common.model.OfferInfo;

/**
 * Reports a click on a direct offer, and whether the offer's setting allows clicks of its type.
 */
public class ClickReportRequest extends ReportRequest {

    public ClickReportRequest(OfferInfo offerInfo, String requestInfo, boolean allowed) {
        super(requestInfo);
        put("click_allowed", allowed);
    }
}
