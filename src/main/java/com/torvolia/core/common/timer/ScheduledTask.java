/*
 * A Runnable base whose package-private future lets TimerProvider cancel or replace the task's
 * current schedule.
 */
package com.torvolia.core.common.timer;

import java.util.concurrent.ScheduledFuture;

/**
 * A task TimerProvider's timer runs after a delay.
 */
public abstract class ScheduledTask implements Runnable {

    volatile ScheduledFuture<?> future;
}
