/*
 * Filters repeated statuses before they reach StepAggregator's counter, under the same lock.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.click.callback.StepAggregator;
import com.torvolia.basead.error.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * The preloader's steps: each completes under its own status (1 files, 2 MRAID, 3 image size, 4
 * video metadata, 5 template), and a status completed again counts once.
 */
final class PreloadStepTracker extends StepAggregator<Void, AdError> {

    private final Set<Integer> completedStatuses = new HashSet<Integer>();

    @Override
    public synchronized void completeStep(int status) {
        // Set.add returns false for a status already seen, so completing status 2 twice adds one
        // step, not two.
        if (completedStatuses.add(status)) {
            super.completeStep(status);
        }
    }
}
