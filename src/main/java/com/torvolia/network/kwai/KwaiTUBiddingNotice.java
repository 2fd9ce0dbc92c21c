package com.torvolia.network.kwai;

import b2.d_2;

import com.torvolia.core.api.TUAdConst;
import com.torvolia.core.api.TUBiddingNotice;

import java.util.Map;

import org.json.JSONException;

/**
 * Relays the mediation auction result for one Kwai bid to the stored bid response, calling its win
 * or loss send method. The prices, winner name and extras passed in are not forwarded, and prices
 * are declared in USD.
 */
public class KwaiTUBiddingNotice implements TUBiddingNotice {

    private d_2 bidResponse;

    public KwaiTUBiddingNotice(d_2 bidResponse) {
        this.bidResponse = bidResponse;
    }

    @Override
    public TUAdConst.CURRENCY getNoticePriceCurrency() {
        return TUAdConst.CURRENCY.USD;
    }

    /**
     * Reports a lost bid to the network.
     */
    @Override
    public void notifyBidLoss(String winnerNetwork, double winPrice, Map<String, Object> localExtra) throws JSONException {
        // With no bid response stored, both the loss and the win notice do nothing.
        if (bidResponse != null) {
            bidResponse.sendBidLose();
        }
    }

    /**
     * Reports a won bid to the network.
     */
    @Override
    public void notifyBidWin(double firstPrice, double secondPrice, Map<String, Object> localExtra) throws JSONException {
        if (bidResponse != null) {
            bidResponse.sendBidWin();
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double winnerPrice) {

    }
}
