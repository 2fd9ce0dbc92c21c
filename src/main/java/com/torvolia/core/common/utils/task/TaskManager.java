/*
 * One process-wide cached thread pool runs every task passed to execute, whatever its type. The
 * pool reuses idle threads and starts new ones when none are free, so a task does not wait behind
 * others.
 */
package com.torvolia.core.common.utils.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's tasks off the caller's thread.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    // The type names the kind of task; every kind runs on the same pool.
    public void execute(Runnable task, int type) {
        executor.execute(task);
    }
}
