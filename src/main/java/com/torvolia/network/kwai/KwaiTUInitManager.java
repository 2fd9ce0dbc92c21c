/*
 * Initialises the Kwai SDK once per process with the app id from the server extras. It also turns
 * a loaded ad into either a cache-loaded report or a bid at the ad's price in USD. isInit is read
 * and set only inside the synchronized initSDK, so two callers cannot both run KwaiAdSDK.init.
 * fillParams copies extra request parameters from the server extras into a string map.
 */
package com.torvolia.network.kwai;

import app.ads.b_2;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.network.sdk.KwaiAdSDK;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUAdConst;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;

import java.util.Map;

/**
 * Initialises the Kwai SDK once and reports the Kwai adapters' loaded ads.
 */
public class KwaiTUInitManager extends TUInitMediation {
    private static final KwaiTUInitManager INSTANCE = new KwaiTUInitManager();

    private boolean isInit;

    private KwaiTUInitManager() {
    }

    public static KwaiTUInitManager getInstance() {
        return INSTANCE;
    }

    public String getNetworkName() {
        return "Kwai";
    }

    public String getNetworkVersion() {
        return KwaiAdSDK.getSDKVersion();
    }

    // Initialises the SDK with serverExtras' app_id the first time; later calls find it ready.
    public synchronized void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback) {
        String appId = getStringFromMap(serverExtras, "app_id");
        // A null or empty app_id fails before the init check, so such a call fails even when the
        // SDK is already initialised.
        if (TextUtils.isEmpty(appId)) {
            callback.onFail("Kwai app_id is empty.");
            return;
        }
        if (!isInit) {
            KwaiAdSDK.init(context, appId);
            isInit = true;
        }
        // Every later call with a non-empty app_id succeeds at once, even if its id differs from
        // the one the SDK was initialised with.
        callback.onSuccess();
    }

    /**
     * A plain load reports the cached ad to loadListener. A bidding load reports the ad's price to
     * biddingListener, with a notice that takes the bid's outcome to the ad's bid response.
     */
    public void notifyAdLoadSuccess(boolean isBidding, b_2 ad, TUCustomLoadListener loadListener, TUBiddingListener biddingListener) {
        // Either listener may be null; the matching report is then skipped without error.
        if (!isBidding) {
            if (loadListener != null) {
                loadListener.onAdCacheLoaded();
            }
        } else if (biddingListener != null) {
            // The price is reported as USD, and the notice keeps the ad so that the bid's outcome
            // can reach it later.
            biddingListener.onBiddingSuccess(ad.getPrice(), TUAdConst.CURRENCY.USD, new KwaiTUBiddingNotice(ad));
        }
    }

    // Puts the entries of serverExtras' "request_params" map into a request's parameters.
    public void fillParams(Map<String, String> params, Map<String, Object> serverExtras) {
        Object requestParams = serverExtras.get("request_params");
        // A value under request_params that is not a Map, or is missing, leaves params as it was.
        // String.valueOf turns null keys or values into "null", so {k=null} adds k -> "null". A
        // key already in params is overwritten.
        if (requestParams instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) requestParams).entrySet()) {
                params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }
}
