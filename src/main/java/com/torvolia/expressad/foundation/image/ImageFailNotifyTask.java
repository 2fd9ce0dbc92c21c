/*
 * A task that, when run, calls the loader's deliverBitmap with its path, a null bitmap and its one
 * waiter. The null bitmap is what marks the load as failed.
 */
package com.torvolia.expressad.foundation.image;

import com.torvolia.core.common.res.ImageLoader;
import com.torvolia.core.common.thread.task.BaseTask;

/**
 * Tells one waiter that its image failed to load.
 */
final class ImageFailNotifyTask extends BaseTask {

    final ImageLoader loader;
    final ImageWaiter waiter;
    final String path;

    ImageFailNotifyTask(ImageLoader loader, ImageWaiter waiter, String key, String path) {
        this.loader = loader;
        this.waiter = waiter;
        this.path = path;
    }

    @Override
    public final void runTask() {
        loader.deliverBitmap(path, null, waiter);
    }
}
