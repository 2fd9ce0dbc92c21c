/*
 * Handles a failed image load. It takes every waiter queued under the image key out of the
 * loader's pending-request map and schedules one failure notification per waiter on the shared
 * TaskExecutor. The removal and the scheduling both happen while holding the pending map's
 * monitor.
 */
package com.torvolia.expressad.foundation.image;

import com.torvolia.core.common.executor.TaskExecutor;
import com.torvolia.core.common.thread.task.BaseTask;

import java.util.LinkedList;

/**
 * 图片加载失败处理类
 */
final class ImageLoadFailTask extends BaseTask {
    /**
     * 图片资源key
     */
    final String key;
    /**
     * 图片下载路径
     */
    final String path;
    final ImageRequestCallback callback;

    /**
     * 构造Failtask
     *
     * @param callback   下载回调
     * @param image_path 图片路径
     * @param image_key  图片key
     */
    ImageLoadFailTask(ImageRequestCallback callback, String image_path, String image_key) {
        super();
        this.callback = callback;
        this.path = image_path;
        this.key = image_key;
    }

    @Override
    public final void runTask() {
        synchronized (callback.loader.pendingRequests) {
            // Removing the list instead of reading it means these waiters are handed out only
            // once; null means nobody was waiting for this key.
            LinkedList<ImageWaiter> waiters = callback.loader.pendingRequests.remove(key);
            if (waiters != null) {
                for (ImageWaiter waiter : waiters) {
                    // Each waiter is notified in its own executor task, and the notification
                    // carries callback.path rather than this task's path field.
                    TaskExecutor.getInstance().execute(
                            new ImageFailNotifyTask(callback.loader, waiter, key, callback.path));
                }
            }
        }
    }
}
