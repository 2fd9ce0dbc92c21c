package com.torvolia.core.api;

import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's listeners for the adapter tests: each event is added to events.
 */
public class EventRecorder implements TUCustomLoadListener, CustomRewardedVideoEventListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdCacheLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdLoadError(String errorCode, String errorMsg) {
        events.add("load error " + errorCode + ": " + errorMsg);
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
}
