package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the ironSource SDK's demand-only rewarded video: it loads, tells availability and
 * shows ads by instance id, and sends the events to its listener on the main thread. clickAd and
 * closeAd stand in for the user's taps on the ad on screen.
 */
public final class IronSource {

    public interface DemandOnlyRewardedVideoListener {
        void onRewardedVideoAdLoadSuccess(String instanceId);

        /**
         * In this stub the errors, here and in the show failure, come as String. The ironSource
         * SDK passes an IronSourceError.
         */
        void onRewardedVideoAdLoadFailed(String instanceId, String error);

        void onRewardedVideoAdOpened(String instanceId);

        void onRewardedVideoAdShowFailed(String instanceId, String error);

        void onRewardedVideoAdClicked(String instanceId);

        void onRewardedVideoAdRewarded(String instanceId);

        void onRewardedVideoAdClosed(String instanceId);
    }

    private static final Set<String> loaded = new HashSet<>();
    private static DemandOnlyRewardedVideoListener listener;
    private static String appKey;

    private IronSource() {
    }

    /**
     * This only keeps the key, and the context is ignored. The ironSource SDK starts its
     * initialisation here.
     */
    public static void initISDemandOnly(Context context, String key) {
        appKey = key;
    }

    /**
     * This stub returns a fixed value. The ironSource SDK returns its own version.
     */
    public static String getSDKVersion() {
        return "1.0";
    }

    // A new token for each bid request.
    public static String getISDemandOnlyBiddingData(Context context) {
        return UUID.randomUUID().toString();
    }

    public static void setISDemandOnlyRewardedVideoListener(DemandOnlyRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    // Ads here are not aimed at a user, so the user id and consent change nothing.
    public static void setUserId(String userId) {
    }

    public static void setDynamicUserId(String userId) {
    }

    public static void setConsent(boolean consent) {
    }

    // No server parameters are set here, so there are none to clear.
    public static void clearRewardedVideoServerParameters() {
    }

    public static void onPause(Activity activity) {
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        post(() -> {
            if (appKey == null) {
                listener.onRewardedVideoAdLoadFailed(instanceId, "Init the SDK before loading.");
                return;
            }
            loaded.add(instanceId);
            listener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    // The ad markup is the ad the bid won; here it loads like any other.
    public static void loadISDemandOnlyRewardedVideoWithAdm(String instanceId, String adm) {
        loadISDemandOnlyRewardedVideo(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return loaded.contains(instanceId);
    }

    // A loaded ad shows once.
    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        boolean available = loaded.remove(instanceId);
        post(() -> {
            if (available) {
                listener.onRewardedVideoAdOpened(instanceId);
            } else {
                listener.onRewardedVideoAdShowFailed(instanceId, "No ad loaded for " + instanceId + ".");
            }
        });
    }

    public static void clickAd(String instanceId) {
        post(() -> listener.onRewardedVideoAdClicked(instanceId));
    }

    // The video has played to its end, so closing it rewards the user.
    public static void closeAd(String instanceId) {
        post(() -> {
            listener.onRewardedVideoAdRewarded(instanceId);
            listener.onRewardedVideoAdClosed(instanceId);
        });
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
