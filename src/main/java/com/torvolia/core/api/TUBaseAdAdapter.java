package com.torvolia.core.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * The base of the networks' adapters, whatever their ad format. The mediation core drives an
 * adapter through internalLoad and its format's show call, which hand the adapter the listeners
 * before it loads or shows.
 */
public abstract class TUBaseAdAdapter {

    protected TUCustomLoadListener mLoadListener;

    // The mediation core's load call.
    public void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUCustomLoadListener loadListener) {
        mLoadListener = loadListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    // A network without its own init manager, bid manager, bid request info or consent handling
    // keeps these.
    public TUInitMediation getMediationInitManager() {
        return null;
    }

    public MediationBidManager getBidManager() {
        return null;
    }

    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBidRequestInfoListener tuBidRequestInfoListener) {
    }

    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean isConsent) {
        return false;
    }
}
