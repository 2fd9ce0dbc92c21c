/*
 * The common bean for all offers: an id, click and view settings, and two ways to open the offer's
 * app. Those two are a deep link with its extra and a package name, matching the arguments of
 * AppOpenUtil's openDeepLink and openApp.
 */
package com.torvolia.core.common.model;

import android.text.TextUtils;

public class BaseOffer {
    private String offerId;
    private OfferSetting offerSetting;
    private String deepLink;
    private String deepLinkExtra;
    private String packageName;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    // An offer without an id cannot be reported.
    public boolean isInvalid() {
        // A null id and an empty id both count as invalid. No other field is checked.
        return TextUtils.isEmpty(offerId);
    }

    public OfferSetting getOfferSetting() {
        return offerSetting;
    }

    public void setOfferSetting(OfferSetting offerSetting) {
        this.offerSetting = offerSetting;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLinkExtra() {
        return deepLinkExtra;
    }

    public void setDeepLinkExtra(String deepLinkExtra) {
        this.deepLinkExtra = deepLinkExtra;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
