/*
 * Pairs a cache type with a URL and hands both to the shared FileDownloader when started, with
 * DownloadDispatcher as the callback.
 */
package com.torvolia.basead.preload;

import com.torvolia.core.common.base.SdkContext;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.res.download.FileDownloader;

/**
 * Downloads a file into the resource cache, reporting to DownloadDispatcher. A material's files go
 * under type 1, the plain files.
 */
class FileDownloadTask {

    private final int type;
    private final String url;

    FileDownloadTask(String unitId, boolean cacheEnabled, AdMaterial material, String url) {
        // The unit id, cache flag and material are not read; only the URL is kept.
        this(1, url);
    }

    /**
     * Downloads into the given ResourceCache type.
     */
    FileDownloadTask(int type, String url) {
        this.type = type;
        this.url = url;
    }

    final void start() {
        // The downloader is fetched from the SDK's context on each start.
        FileDownloader.getInstance(SdkContext.getInstance().getContext())
                .download(type, url, DownloadDispatcher.getInstance());
    }
}
