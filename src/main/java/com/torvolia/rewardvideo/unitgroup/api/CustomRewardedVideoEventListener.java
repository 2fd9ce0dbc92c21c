/*
 * Callbacks for one shown rewarded video, from play start to close. A failure carries a code and a
 * message, and onReward marks the reward.
 */
package com.torvolia.rewardvideo.unitgroup.api;

/**
 * The mediation core's listener for a shown rewarded video.
 */
public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onRewardedVideoAdPlayClicked();

    void onRewardedVideoAdClosed();

    void onReward();
}
