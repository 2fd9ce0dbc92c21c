/*
 * Called at most once per aggregator: onFailed with the error, or onCompleted.
 */
package com.torvolia.basead.click.callback;

/**
 * Receives a StepAggregator's one result.
 */
public interface StepCallback {

    void onFailed(Object error);

    void onCompleted();
}
