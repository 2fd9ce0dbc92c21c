/*
 * Either onSuccess or onFail carries the init result, the latter with a message.
 */
package com.torvolia.core.api;

/**
 * Hears whether a network's init manager got its SDK ready.
 */
public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
