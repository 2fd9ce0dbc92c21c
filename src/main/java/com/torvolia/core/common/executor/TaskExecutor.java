/*
 * A thin singleton front for TaskManager that hands every task to its pool, always passing 0 as
 * the second argument.
 */
package com.torvolia.core.common.executor;

import com.torvolia.core.common.utils.task.TaskManager;

/**
 * Runs tasks off the caller's thread, on TaskManager's pool.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        TaskManager.getInstance().execute(task, 0);
    }
}
