/*
 * Reports how a bidding load ended: on success a price with its currency and the notice object for
 * later auction results, on failure an error code and message.
 */
package com.torvolia.core.api;

/**
 * The mediation core's listener for the outcome of an adapter's bidding load.
 */
public interface TUBiddingListener {
    // The loaded ad bids price; biddingNotice takes the auction's outcome back to the network.
    void onBiddingSuccess(double price, TUAdConst.CURRENCY currency, TUBiddingNotice biddingNotice);

    void onBiddingFail(String errorCode, String errorMsg);
}
