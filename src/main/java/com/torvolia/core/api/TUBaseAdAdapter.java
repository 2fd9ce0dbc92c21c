/*
 * Subclasses implement the network calls, while this class keeps the listeners and routes load
 * failures. internalLoad and internalStartBidding store their listener before calling the
 * subclass, so a failure reported synchronously inside that call already reaches it.
 */
package com.torvolia.core.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * The base of the networks' adapters, whatever their ad format. The mediation core drives an
 * adapter through internalLoad, internalStartBidding and its format's show call, which hand the
 * adapter the listeners before it loads or shows.
 */
public abstract class TUBaseAdAdapter {

    protected TUCustomLoadListener mLoadListener;
    protected TUBiddingListener mBiddingListener;

    // The mediation core's load call.
    public void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUCustomLoadListener loadListener) {
        // The listener is kept for notifyATLoadFail.
        mLoadListener = loadListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }

    // The mediation core's bidding call: false when the network does not bid.
    public boolean internalStartBidding(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBiddingListener biddingListener) {
        mBiddingListener = biddingListener;
        // Returns what the subclass's startBiddingRequest returns, which by default is false.
        return startBiddingRequest(context, serverExtra, localExtra, biddingListener);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    // A network without its own init manager, bid manager, bid request info, consent handling or
    // bidding keeps these.
    public TUInitMediation getMediationInitManager() {
        // Null, the default, means the adapter brings no init manager.
        return null;
    }

    public MediationBidManager getBidManager() {
        return null;
    }

    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBidRequestInfoListener tuBidRequestInfoListener) {
    }

    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean isConsent) {
        // False by default, and the flags are not read here.
        return false;
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBiddingListener tuBiddingListener) {
        return false;
    }

    // A failed load goes to the bidding listener when the mediation core's bidding call set one.
    protected void notifyATLoadFail(String errorCode, String errorMsg) {
        // The bidding listener is never cleared, so after a bidding call even later load failures
        // go to it rather than to the load listener; with neither listener set, the failure is
        // dropped.
        if (mBiddingListener != null) {
            mBiddingListener.onBiddingFail(errorCode, errorMsg);
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(errorCode, errorMsg);
        }
    }
}
