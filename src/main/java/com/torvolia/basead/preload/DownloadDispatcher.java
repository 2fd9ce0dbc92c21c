/*
 * A single shared dispatcher: each download task passes it to FileDownloader. Each outcome is
 * written to PreloadUtils' progress map before listeners hear of it, so a listener that checks
 * isDownloading already sees the new state.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.core.common.res.download.FileDownloader;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells every listening preloader the progress and failures of the preload downloads, after
 * recording the progress in PreloadUtils. It is the download tasks' FileDownloader callback: a
 * saved file reports 100, a failed one its error.
 */
final class DownloadDispatcher implements FileDownloader.Callback {

    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
    /**
     * A copy-on-write list lets listeners add or remove themselves while a notification is
     * iterating, because each loop runs over a snapshot.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private DownloadDispatcher() {
    }

    static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    void addListener(Listener listener) {
        // Registering the same listener twice still gets it one call per event.
        listeners.addIfAbsent(listener);
    }

    void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    void notifyProgress(String url, int progress) {
        PreloadUtils.setProgress(url, progress);
        for (Listener listener : listeners) {
            listener.onProgress(url, progress);
        }
    }

    @Override
    public void onSuccess(String url, String savedPath, long loadTimeMillis) {
        notifyProgress(url, 100);
    }

    @Override
    public void onFailed(String url, int errorCode, String message) {
        // -1 marks the failure, so isDownloading turns false for that URL.
        PreloadUtils.setProgress(url, -1);
        AdError error = AdErrorFactory.create(String.valueOf(errorCode), message);
        for (Listener listener : listeners) {
            listener.onFailed(url, error);
        }
    }

    interface Listener {

        void onProgress(String url, int progress);

        void onFailed(String url, AdError error);
    }
}
