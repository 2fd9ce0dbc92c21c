/*
 * Counts completed steps under the object's lock and fires exactly one callback, success or
 * failure; the finished flag turns every later call into a no-op.
 */
package com.torvolia.basead.click.callback;

/**
 * Gathers the steps of a task: once as many steps as set have completed, or at the first failure,
 * the callback hears the result, and only that once. Steps may complete before their count is set.
 *
 * @param <T> the result type
 * @param <E> the error type
 */
public class StepAggregator<T, E> {

    private StepCallback callback;
    private int stepCount;
    private int completedSteps;
    private boolean finished;

    public void setCallback(StepCallback callback) {
        this.callback = callback;
    }

    public synchronized void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        completeIfDone();
    }

    /**
     * Counts one more completed step; the status names which.
     */
    public synchronized void completeStep(int status) {
        completedSteps++;
        completeIfDone();
    }

    public synchronized void fail(E error) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onFailed(error);
        }
    }

    private void completeIfDone() {
        // A count of zero or less never completes; for example, three steps completed before
        // setStepCount(3) finish only when that call arrives.
        if (finished || stepCount <= 0 || completedSteps < stepCount) {
            return;
        }
        // Set before the callback runs, so a callback that calls back in is ignored.
        finished = true;
        if (callback != null) {
            callback.onCompleted();
        }
    }
}
