/*
 * Base of interstitial adapters. internalShow stores the mediation listener before calling show,
 * so a subclass's show can already report events through mImpressListener.
 */
package com.torvolia.interstitial.unitgroup.api;

import android.app.Activity;

import com.torvolia.core.api.TUBaseAdAdapter;

/**
 * The base of the networks' interstitial adapters.
 */
public abstract class CustomInterstitialAdapter extends TUBaseAdAdapter {

    protected CustomInterstitialEventListener mImpressListener;

    // The mediation core's show call.
    public void internalShow(Activity activity, CustomInterstitialEventListener impressListener) {
        mImpressListener = impressListener;
        show(activity);
    }
}
