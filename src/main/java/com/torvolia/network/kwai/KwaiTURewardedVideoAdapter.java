/*
 * Connects an ad network's rewarded-video SDK to the mediation framework's rewarded-video adapter
 * contract. A load reads the placement id and floor from the server extras, starts SDK setup
 * through the shared init manager, and only after that succeeds builds a loader and sends a
 * request. The loaded ad is kept in a field that isAdReady and show both read. Playback events are
 * forwarded to the impression listener when one is set. Bidding runs the same load path with a
 * flag set, which adds floor parameters and sends the success through the init manager's bidding
 * path.
 */
package com.torvolia.network.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b2.c_2;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

import w1.a_2;

public class KwaiTURewardedVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Set only by the load-success callback, so it is null until a load succeeds and again after
     * destory.
     */
    a_2 rewardAd;
    /**
     * Built anew on each successful setup, then released and cleared in destory.
     */
    private c_2<w1.c_2> rewardAdLoader;
    private String placementId;
    /**
     * Read from "bid_floor" and sent only for bidding loads when positive.
     */
    private double bidFloor;
    /**
     * No code here clears this flag, so once set it stays true for this instance.
     */
    boolean isBidding;

    @Override
    public void destory() {
        // The loader is released before its reference is dropped, so its resources are freed and
        // the next load builds a fresh one.
        if (rewardAdLoader != null) {
            rewardAdLoader.release();
            rewardAdLoader = null;
        }
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return KwaiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KwaiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Returns false before any successful load and after destory, and otherwise defers to the
        // ad's own readiness.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, final Map<String, Object> localExtras) {
        // 获取配置参数
        placementId = TUInitMediation.getStringFromMap(serverExtras, "tagid");
        bidFloor = TUInitMediation.getDoubleFromMap(serverExtras, "bid_floor");
        // This check runs before SDK setup, so an empty "tagid" fails the load without touching
        // the SDK.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", "tagId is null or empty.");
            return;
        }
        // 初始化
        KwaiTUInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadRewardAd(serverExtras);
            }

            @Override
            public void onFail(String errorMsg) {
                notifyATLoadFail("",  errorMsg);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (rewardAd != null) {
            // Anything thrown while showing is caught and reported as a play failure rather than
            // passed to the caller.
            try {
                rewardAd.show(activity);
            } catch (Throwable e) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", "show failed: " + e.getMessage());
                }
            }
        } else {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "RewardVideo Ad is not ready.");
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, final TUBiddingListener tuBiddingListener) {
        // The flag must be set before the load starts, so that loadRewardAd adds floor parameters
        // and reports success through the bidding path. The result arrives later through the
        // callbacks.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    private void loadRewardAd(final Map<String, Object> serverExtras) {
        KwaiAdLoaderManager loaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null loader manager means the SDK is not ready, and this is reported as a load
        // failure.
        if (loaderManager != null) {
            // RewardAd广告加载
            w1.b_2.b_3 rewardAdLoaderConfigBuilder = new w1.b_2.b_3(new b2.a_2<w1.a_2>() {
                @Override
                public void onAdLoadStart(@Nullable String tag) {

                }

                @Override
                public void onAdLoadSuccess(@Nullable String tag, @NonNull w1.a_2 ad) {
                    // The ad is stored before the notice is sent, so listeners that react at once
                    // see isAdReady true.
                    rewardAd = ad;
                    KwaiTUInitManager.getInstance().notifyAdLoadSuccess(isBidding,rewardAd, mLoadListener,mBiddingListener);
                }

                @Override
                public void onAdLoadFailed(@Nullable String tag, @NonNull s1.c_2 adError) {
                    // The first value is turned into text with +"" because the fail notice takes
                    // strings.
                    notifyATLoadFail(adError.a()+"", adError.b());
                }
            });

            w1.b_2 adLoaderConfig = rewardAdLoaderConfigBuilder
                    .b(new x1.a_2() {
                        @Override
                        public void onAdClick() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayStart();
                            }
                        }

                        @Override
                        public void onAdShowFailed(@NonNull s1.c_2 adError) {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayFailed(adError.a()+"", adError.b());
                            }
                        }

                        @Override
                        public void onAdPlayComplete() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdPlayEnd();
                            }
                        }

                        @Override
                        public void onRewardEarned() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onReward();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (mImpressionListener != null) {
                                mImpressionListener.onRewardedVideoAdClosed();
                            }
                        }
                    })
                    .a();
            rewardAdLoader = loaderManager.buildRewardAdLoader(adLoaderConfig);
            w1.c_2 adRequest = new w1.c_2(placementId);
            // With bidding on and a floor of 0.5, "0.5" and "USD" are added; a floor of 0, or a
            // normal load, sends no floor.
            if(isBidding && bidFloor>0){
                adRequest.b.put("bidfloor", String.valueOf(bidFloor));
                adRequest.b.put("bidfloorcur", "USD");
            }
            adRequest.b.put("knMediationType", "2");
            KwaiTUInitManager.getInstance().fillParams(adRequest.b, serverExtras);
            // Loading is asynchronous, and its outcome arrives through the load callbacks built
            // above.
            rewardAdLoader.loadAd(adRequest);
        } else {
            notifyATLoadFail("",  "Initialization failed or the SDK was not initialized, and the obtained loaderManager was empty.");
        }
    }
}
