/*
 * Starts the download under ResourceCache type 3 for the given URL.
 */
package com.torvolia.basead.preload;

/**
 * Downloads a placement's extra resource into the cache's images, reporting to
 * DownloadDispatcher.
 */
final class ExtraResourceDownloadTask extends FileDownloadTask {

    ExtraResourceDownloadTask(String url) {
        super(3, url);
    }
}
