/*
 * Wraps one single-thread scheduler, so all tasks run one after another and a slow task delays the
 * rest. Each task keeps its own future.
 */
package com.torvolia.core.common.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's timer: runs ScheduledTasks on its own thread after their delay.
 */
public final class TimerProvider {

    private static final TimerProvider TIMER = new TimerProvider();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private TimerProvider() {
    }

    public static TimerProvider getTimer() {
        return TIMER;
    }

    /**
     * Scheduling a task again drops its earlier schedule. A repeated task runs every delayMillis.
     */
    public void schedule(ScheduledTask task, long delayMillis, boolean repeat) {
        // Cancelling first keeps an earlier schedule of the same task from firing alongside the
        // new one.
        cancel(task);
        // With a fixed delay, each run starts delayMillis after the previous run ends. For
        // example, a delay of 1000 with a 300 ms task starts runs at 1000, 2300 and 3600.
        task.future = repeat
                ? scheduler.scheduleWithFixedDelay(task, delayMillis, delayMillis, TimeUnit.MILLISECONDS)
                : scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void cancel(ScheduledTask task) {
        if (task.future != null) {
            // false lets a run already in progress finish. The future stays set, and cancelling a
            // completed future has no effect.
            task.future.cancel(false);
        }
    }
}
