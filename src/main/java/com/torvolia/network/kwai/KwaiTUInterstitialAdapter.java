/*
 * Loads and shows Kwai interstitial ads. A load reads tagid and bid_floor, initializes the SDK
 * through the shared KwaiTUInitManager, then builds an interstitial loader whose config carries
 * both the load callbacks and the show callbacks. startBiddingRequest marks the adapter as bidding
 * and reuses the same load path. A successful load stores the ad in kwaiAd and hands it to the
 * manager together with the load and bidding listeners. Click, show, close and show-failure events
 * go to mImpressListener.
 */
package com.torvolia.network.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import b2.c_2;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

import t1.a_2;

public class KwaiTUInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Read from the "tagid" server extra. It is the id sent in the load parameters and the one
     * reported as the placement id.
     */
    private String tagId;

    private c_2<t1.c_2> adLoader;
    a_2 kwaiAd;
    /**
     * Set only by startBiddingRequest and never reset here. It decides whether the bid floor is
     * sent and is passed to notifyAdLoadSuccess.
     */
    boolean isBidding;
    /**
     * Read again on every load. It is sent only when bidding and greater than zero.
     */
    private double bidFloor;

    @Override
    public void destory() {
        // The loader is released and dropped, and the ad reference is cleared, so isAdReady
        // returns false after this call.
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }

        if (kwaiAd != null) {
            kwaiAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return KwaiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return tagId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KwaiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // An ad is ready only after a successful load has stored it and the ad itself reports
        // ready.
        if (kwaiAd != null) {
            return kwaiAd.isReady();
        }
        return false;
    }

    @Override
    public void loadCustomNetworkAd(Context context,
                                    Map<String, Object> serverExtras,
                                    Map<String, Object> localExtras) {
        // When tagid is missing, the load fails before the SDK is initialized.
        tagId = TUInitMediation.getStringFromMap(serverExtras, "tagid");
        bidFloor = TUInitMediation.getDoubleFromMap(serverExtras, "bid_floor");
        if(TextUtils.isEmpty(tagId)){
            notifyATLoadFail("","tagId is null or empty.");
            return;
        }
        // The ad is loaded only after init succeeds. An init failure is reported as a load failure
        // with an empty error code.
        KwaiTUInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadInterstitialAd(serverExtras);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("",msg);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Any Throwable from show is turned into a video error for the impression listener instead
        // of propagating. A null ad reports "not ready" through the same callback.
        if (kwaiAd != null) {
            try {
                kwaiAd.show(activity);
            } catch ( Throwable e ) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "show failed: " + e.getMessage());
                }
            }
        } else {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "Interstitial Ad is not ready.");
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, TUBiddingListener tuBiddingListener) {
        // The tuBiddingListener argument is not used here. The outcome leaves through
        // handleAdLoaded or notifyATLoadFail on the normal load path.
        isBidding = true;
        loadCustomNetworkAd(context,serverExtras,localExtras);
        return true;
    }

    private void loadInterstitialAd(Map<String, Object> serverExtras) {

        KwaiAdLoaderManager loaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null loader manager, which means the SDK is not usable, is reported as a load failure.
        if (loaderManager != null) {

            t1.b_2 kwaiLoaderConfig = new t1.b_2.b_3(new b2.a_2<a_2>() {
                @Override
                public void onAdLoadStart(String tag) {

                }

                @Override
                public void onAdLoadFailed(String tag, @NonNull s1.c_2 exception) {
                    // The two values from the exception are passed on as the error code and the
                    // message.
                    notifyATLoadFail(String.valueOf(exception.a()),exception.b());
                }

                @Override
                public void onAdLoadSuccess(String tag, @NonNull a_2 ad) {
                    handleAdLoaded(ad);
                }
            }).b(new u1.a_2() {
                @Override
                public void onAdClick() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdShow();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onAdShowFailed(@NonNull s1.c_2 exception) {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoError(String.valueOf(exception.a()), exception.b());
                    }
                }

                @Override
                public void onAdPlayComplete() {

                }
            }).a();

            // The loader is kept in a field so that destory can release it later.
            adLoader = loaderManager.buildInterstitialAdLoader(kwaiLoaderConfig);
            t1.c_2 loadParams = new t1.c_2(tagId);
            // For example, with bidding on and bidFloor 0.5, "bidfloor" is set to "0.5" and
            // "bidfloorcur" to "USD". A floor of 0 or less, or a non-bidding load, adds neither
            // entry.
            if(isBidding && bidFloor > 0) {
                loadParams.b.put("bidfloor", String.valueOf(bidFloor));
                loadParams.b.put("bidfloorcur", "USD");
            }
            // The manager adds its entries from the server extras after the floor entries are in
            // place.
            KwaiTUInitManager.getInstance().fillParams(loadParams.b,serverExtras);
            adLoader.loadAd(loadParams);

        } else {
            notifyATLoadFail("","Initialization failed or the SDK was not initialized, and the obtained loaderManager was empty.");
        }
    }

    /**
     * 普通加载或Bidding请求的load成功回调
     */
    private void handleAdLoaded(@NonNull a_2 ad) {
        // The ad is stored before the manager is notified, so isAdReady and show already see it
        // when the listeners learn that the load succeeded.
        kwaiAd = ad;
        KwaiTUInitManager.getInstance().notifyAdLoadSuccess(isBidding, ad,mLoadListener,mBiddingListener);
    }
}
