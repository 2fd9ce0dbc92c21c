/*
 * Adapts runTask to Runnable. run is final, so subclasses can only supply runTask.
 */
package com.torvolia.core.common.thread.task;

/**
 * A task for TaskExecutor: running it runs runTask.
 */
public abstract class BaseTask implements Runnable {

    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }
}
