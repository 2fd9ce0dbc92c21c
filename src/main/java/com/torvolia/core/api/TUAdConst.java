/*
 * A holder of constants that cannot be instantiated.
 */
package com.torvolia.core.api;

/**
 * The SDK's constants.
 */
public final class TUAdConst {

    private TUAdConst() {
    }

    // The currencies of bid prices.
    public enum CURRENCY {
        USD
    }
}
