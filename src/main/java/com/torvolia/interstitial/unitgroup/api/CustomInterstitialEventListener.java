/*
 * Callbacks for the life of one shown interstitial, from show to close, with an error case
 * carrying a code and message.
 */
package com.torvolia.interstitial.unitgroup.api;

/**
 * The mediation core's listener for a shown interstitial.
 */
public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
