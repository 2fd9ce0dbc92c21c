/*
 * Initialises the ironSource SDK once and routes each demand-only rewarded video event to the
 * adapter registered for that instance. Adapters call putEventListener with "rv_" plus their
 * instance id. initSDK then installs the one shared SDK listener, which finds the adapter by the
 * event's instance id and forwards the event. The first app key is kept, so a later init with
 * another key gets an error, while a call with the same key just installs the listener again. Bid
 * tokens and consent go straight to the SDK.
 */
package com.torvolia.network.ironsource;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.torvolia.core.api.TUBidRequestInfoListener;
import com.torvolia.core.api.TUInitMediation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Initialises the ironSource SDK in demand-only mode and hands its rewarded video events to the
 * adapter put under "rv_" + instance id.
 */
public class IronsourceTUInitManager extends TUInitMediation {
    private static final IronsourceTUInitManager INSTANCE = new IronsourceTUInitManager();

    /**
     * Until this elapsedRealtime no rewarded video loads, because one is about to show. 0 when no
     * show holds it.
     */
    volatile long mVideoAdLastShowTime;

    /**
     * Keyed "rv_" + instance id. A second put under the same key replaces the first adapter, so
     * only the latest one gets that instance's events. ConcurrentHashMap takes neither null keys
     * nor null values.
     */
    private final Map<String, IronsourceTUEventListener> eventListeners = new ConcurrentHashMap<>();
    // The app key the SDK was initialised with, null before.
    private String appKey;

    /**
     * A single listener object for the whole process: every rewarded video event of every instance
     * arrives here and is sent on by instance id through rv.
     */
    private final IronSource.DemandOnlyRewardedVideoListener rewardedVideoDelegate = new IronSource.DemandOnlyRewardedVideoListener() {
        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            rv(instanceId).notifyLoaded();
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, String error) {
            rv(instanceId).notifyLoadFail("", error);
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            rv(instanceId).notifyPlayStart();
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, String error) {
            rv(instanceId).notifyPlayFail("", error);
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            rv(instanceId).notifyClick();
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            rv(instanceId).notifyReward();
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            rv(instanceId).notifyClose();
        }
    };

    private IronsourceTUInitManager() {
    }

    public static IronsourceTUInitManager getInstance() {
        return INSTANCE;
    }

    public interface InitCallback {
        // error is null or empty when the SDK is ready.
        void onInitFinished(String error);
    }

    /**
     * Initialises the SDK with serverExtra's app_key the first time. The SDK takes one app key, so
     * a later call with another one fails.
     */
    public synchronized void initSDK(Activity activity, Map<String, Object> serverExtra, InitCallback callback) {
        String key = getStringFromMap(serverExtra, "app_key");
        // Only the first call initialises the SDK. From then on appKey holds that key for all
        // later calls, and the synchronized method keeps two callers from both initialising.
        if (appKey == null) {
            IronSource.initISDemandOnly(activity, key);
            appKey = key;
        }
        // Example: a first call with key "A" initialises. A later call with "B" gets the error and
        // returns before the listener is set, while another call with "A" succeeds.
        if (!appKey.equals(key)) {
            callback.onInitFinished("Ironsource is initialised with another app_key.");
            return;
        }
        // Set again on every accepted call, so the SDK holds this manager's listener even if
        // another listener was set since the last init.
        refreshRewardedVideoDelegate();
        callback.onInitFinished(null);
    }

    // Gives the SDK's bidding token to the listener under "token".
    public void requestBidInfo(Context context, Map<String, Object> serverExtra, TUBidRequestInfoListener listener) {
        Map<String, Object> bidRequestInfo = new HashMap<>();
        // The token is fetched at once on the calling thread, and success is reported whatever
        // value the SDK returns.
        bidRequestInfo.put("token", IronSource.getISDemandOnlyBiddingData(context));
        listener.onSuccess(bidRequestInfo);
    }

    public String getNetworkName() {
        return "Ironsource";
    }

    public String getNetworkVersion() {
        return IronSource.getSDKVersion();
    }

    // Sets this manager's rewarded video listener on the SDK again.
    public void refreshRewardedVideoDelegate() {
        // Replaces whatever rewarded video listener the SDK holds with this manager's own; initSDK
        // calls it on each accepted init.
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoDelegate);
    }

    public void putEventListener(String key, IronsourceTUEventListener listener) {
        eventListeners.put(key, listener);
    }

    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean isConsent) {
        IronSource.setConsent(isConsent);
        // Only isConsent is passed to the SDK, and true is returned on every call.
        return true;
    }

    /**
     * Adds the "rv_" prefix, so instance "7" finds the adapter put under "rv_7". The handlers call
     * methods on the result directly, so an adapter must be put before the SDK reports events for
     * its instance.
     */
    private IronsourceTUEventListener rv(String instanceId) {
        return eventListeners.get("rv_" + instanceId);
    }
}
