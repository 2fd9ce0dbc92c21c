/*
 * Finishes a successful image load. It decodes the saved file at path into a Bitmap and stores it
 * in the loader's cache under key. It then takes every waiter queued for that key out of the
 * pending-request map and delivers the same bitmap to each. All of this runs while holding the
 * pending map's monitor.
 */
package com.torvolia.expressad.foundation.image;

import android.graphics.Bitmap;

import com.torvolia.core.common.thread.task.BaseTask;

import java.util.LinkedList;

/**
 * 图片加载成功处理的Task
 */
final class ImageLoadSuccessTask extends BaseTask {
    /**
     * 图片资源key
     */
    final String key;
    /**
     * 图片保存路径
     */
    final String path;
    final ImageRequestCallback callback;

    /**
     * 构造图片加载成功后的处理任务
     *
     * @param callback   下载回调
     * @param image_path 图片路径
     * @param image_key  图片key
     */
    ImageLoadSuccessTask(ImageRequestCallback callback, String image_path, String image_key) {
        super();
        this.callback = callback;
        this.path = image_path;
        this.key = image_key;
    }

    @Override
    public final void runTask() {
        synchronized (callback.loader.pendingRequests) {
            // Decoding happens inside the lock, so other code locking pendingRequests waits until
            // the file has been decoded and cached.
            Bitmap bmp = BitmapUtils.loadBitmap(path);
            //先缓存起来
            callback.loader.cacheBitmap(key, bmp);
            //分发数据给所有的waiter
            LinkedList<ImageWaiter> waiters = callback.loader.pendingRequests.remove(key);
            // A null list means nothing was queued. Otherwise each waiter gets the same Bitmap
            // instance through deliverBitmap, along with callback.path.
            if (waiters != null) {
                for (ImageWaiter waiter : waiters) {
                    callback.loader.deliverBitmap(callback.path, bmp, waiter);
                }
            }
        }
    }
}
