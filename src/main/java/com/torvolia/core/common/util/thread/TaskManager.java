/*
 * Forwards each task and its type to the singleton in the utils.task package, which runs it; this
 * class holds no threads of its own.
 */
package com.torvolia.core.common.util.thread;

/**
 * Runs tasks off the caller's thread, on the SDK's one pool.
 */
public final class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void run(Runnable task, int type) {
        com.torvolia.core.common.utils.task.TaskManager.getInstance().execute(task, type);
    }
}
