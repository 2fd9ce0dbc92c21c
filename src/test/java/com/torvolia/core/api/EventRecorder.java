/*
 * Records each host callback from the adapter tests as a short string in events, in the order they
 * arrive, so a test can check the whole sequence against one list. Errors are recorded as "kind
 * code: message", so an empty code shows as "load error : …". Bids record their price and currency
 * and keep the latest notice in biddingNotice, so a test can report a win or loss back to the
 * adapter. Clicks and closes of both ad formats record the same "click" and "closed", so one
 * recorder serves either format.
 */
package com.torvolia.core.api;

import com.torvolia.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's listeners for the adapter tests: each event is added to events.
 */
public class EventRecorder implements TUCustomLoadListener, TUBiddingListener, CustomRewardedVideoEventListener, CustomInterstitialEventListener {
    public final List<String> events = new ArrayList<>();
    public TUBiddingNotice biddingNotice;

    @Override
    public void onAdCacheLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdLoadError(String errorCode, String errorMsg) {
        events.add("load error " + errorCode + ": " + errorMsg);
    }

    @Override
    public void onBiddingSuccess(double price, TUAdConst.CURRENCY currency, TUBiddingNotice biddingNotice) {
        // The price is printed as a double, so a bid of 1 is recorded as "bid 1.0 USD".
        events.add("bid " + price + " " + currency);
        this.biddingNotice = biddingNotice;
    }

    @Override
    public void onBiddingFail(String errorCode, String errorMsg) {
        events.add("bid error " + errorCode + ": " + errorMsg);
    }

    @Override
    public void onRewardedVideoAdPlayStart() {
        events.add("play start");
    }

    @Override
    public void onRewardedVideoAdPlayEnd() {
        events.add("play end");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
        events.add("play failed " + errorCode + ": " + errorMsg);
    }

    @Override
    public void onRewardedVideoAdPlayClicked() {
        events.add("click");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        events.add("closed");
    }

    @Override
    public void onReward() {
        events.add("reward");
    }

    @Override
    public void onInterstitialAdShow() {
        events.add("show");
    }

    @Override
    public void onInterstitialAdClicked() {
        events.add("click");
    }

    @Override
    public void onInterstitialAdClose() {
        events.add("closed");
    }

    @Override
    public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
        events.add("video error " + errorCode + ": " + errorMsg);
    }
}
