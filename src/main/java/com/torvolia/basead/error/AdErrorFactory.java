/*
 * The public way to create an AdError, whose constructor is package-private.
 */
package com.torvolia.basead.error;

public final class AdErrorFactory {

    private AdErrorFactory() {
    }

    public static AdError create(String code, String desc) {
        return new AdError(code, desc);
    }
}
