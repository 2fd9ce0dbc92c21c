/*
 * Reports an auction's outcome for one bid back to its network: a win with the first and second
 * prices, a loss with the winning network and its price, or a display with whether the bid won.
 */
package com.torvolia.core.api;

import org.json.JSONException;

import java.util.Map;

/**
 * Takes the outcome of an adapter's bid back to its network. The prices are in
 * getNoticePriceCurrency.
 */
public interface TUBiddingNotice {
    TUAdConst.CURRENCY getNoticePriceCurrency();

    void notifyBidWin(double firstPrice, double secondPrice, Map<String, Object> localExtra) throws JSONException;

    void notifyBidLoss(String winnerNetwork, double winPrice, Map<String, Object> localExtra) throws JSONException;

    void notifyBidDisplay(boolean isWin, double winnerPrice);
}
