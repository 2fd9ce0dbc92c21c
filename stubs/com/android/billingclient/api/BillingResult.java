package com.android.billingclient.api;

/**
 * Stand-in for the billing library's result of a call: its response code.
 */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * The stub carries only the code. The billing library's BillingResult also has
     * getDebugMessage.
     */
    public int getResponseCode() {
        return responseCode;
    }
}
