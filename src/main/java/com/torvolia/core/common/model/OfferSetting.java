/*
 * A bean holding an offer's click and view flags as plain ints. Both read 0 until set, and neither
 * value is range-checked.
 */
package com.torvolia.core.common.model;

public class OfferSetting {
    private int clickFlag;
    private int viewFlag;

    public int getClickFlag() {
        return clickFlag;
    }

    public void setClickFlag(int clickFlag) {
        this.clickFlag = clickFlag;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }
}
