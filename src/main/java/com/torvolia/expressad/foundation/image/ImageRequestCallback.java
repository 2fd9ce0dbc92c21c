/*
 * Each outcome becomes a new task passed to TaskExecutor, built from this callback and the URL
 * stored at construction. On success the task also gets savedPath, where the downloader put the
 * file.
 */
package com.torvolia.expressad.foundation.image;

import com.torvolia.core.common.executor.TaskExecutor;
import com.torvolia.core.common.res.ImageLoader;
import com.torvolia.core.common.res.download.FileDownloader;

/**
 * Hands one image download's outcome to the executor. The loader keys an image's waiters by its
 * URL, so the URL is the key both tasks take them out under.
 */
public final class ImageRequestCallback implements FileDownloader.Callback {

    final ImageLoader loader;
    /**
     * The image's URL.
     */
    final String path;

    public ImageRequestCallback(ImageLoader loader, String path) {
        this.loader = loader;
        this.path = path;
    }

    @Override
    public void onSuccess(String url, String savedPath, long loadTimeMillis) {
        TaskExecutor.getInstance().execute(new ImageLoadSuccessTask(this, savedPath, path));
    }

    @Override
    public void onFailed(String url, int errorCode, String message) {
        // The stored URL goes in twice, once as the key the waiters are held under and once as the
        // path.
        TaskExecutor.getInstance().execute(new ImageLoadFailTask(this, path, path));
    }
}
