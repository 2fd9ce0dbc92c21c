/*
 * Receives FileDownloader callbacks for the template zip and turns the first outcome into one
 * preloader event: step 5 on success, and on failure either step 5 or reportFailure, depending on
 * reportTimeout. A TemplateTimeoutTask scheduled at construction races the download. finish sets
 * finished and cancels the timer, so whichever outcome comes first wins. With web-template mode 1,
 * success waits for a TemplateLoadTask posted to SdkContext before completeLoad runs.
 */
package com.torvolia.basead.preload;

import android.text.TextUtils;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.core.common.base.SdkContext;
import com.torvolia.core.common.res.download.FileDownloader;
import com.torvolia.core.common.timer.ScheduledTask;
import com.torvolia.core.common.timer.TimerProvider;
import com.torvolia.core.common.track.AdTrackHelper;

/**
 * Tracks the template zip download and the optional web-template preload for one preloader. Its
 * own timer starts in the constructor. finished lets only the first of success, failure or timeout
 * reach the preloader.
 */
final class TemplateDownloadTask implements FileDownloader.Callback {

    final ResourcePreloader preloader;
    final long timeoutMillis;
    final long startTimeMillis;
    final boolean reportTimeout;
    /**
     * Volatile, because it is read and written from the download callback, the timer task and the
     * posted load.
     */
    private volatile boolean finished;
    private ScheduledTask timeoutTask;

    TemplateDownloadTask(ResourcePreloader preloader, long timeoutMillis, long startTimeMillis, boolean reportTimeout) {
        this.preloader = preloader;
        this.timeoutMillis = timeoutMillis;
        this.startTimeMillis = startTimeMillis;
        this.reportTimeout = reportTimeout;
        this.finished = false;
        this.timeoutTask = new TemplateTimeoutTask(this);
        // The timeout counts from here, before any download callback; with timeoutMillis of 5000,
        // the load fails 5 seconds after construction unless it has already finished.
        TimerProvider.getTimer().schedule(timeoutTask, timeoutMillis, false);
    }

    private void cancelTimeout() {
        TimerProvider.getTimer().cancel(timeoutTask);
    }

    private void startTimeout() {
        TimerProvider.getTimer().schedule(timeoutTask, timeoutMillis, false);
    }

    @Override
    public final void onSuccess(String url, String zipPath, long loadTimeMs) {
        // Only the callback for this material's template zip URL counts. Any other URL is ignored.
        if (TextUtils.isEmpty(url)
                || !TextUtils.equals(preloader.material.getTemplateZipUrl(), url)) {
            return;
        }
        // When the web-template mode is not 1, the downloaded zip alone counts as success.
        boolean wtFlag = preloader.placement.getWebTemplateMode() == 1;
        if (!wtFlag) {
            // Success without a directory: nothing is deleted and step 5 follows.
            completeLoad(false, null, loadTimeMs);
            return;
        }
        // Cache type 3 holds unpacked templates, and the directory name comes from the zip URL.
        String templateDir = PreloadUtils.getTemplateDir(null, preloader.material, 3);
        SdkContext.getInstance()
                .post(
                        new TemplateLoadTask(this, templateDir, zipPath, loadTimeMs));
    }

    @Override
    public final void onFailed(String url, int errCode, String errorMessage) {
        // Only the material's own zip counts, so failures of other downloads that share the
        // callback are ignored.
        if (!TextUtils.equals(preloader.material.getTemplateZipUrl(), url)) {
            return;
        }

        // The error message goes into the AdError description and, together with the code, into
        // the tracking report.
        failLoad(
                AdErrorFactory.create(
                        "Adx template zip url load fail:",
                        "Adx template zip url load fail:"
                                + errorMessage),
                errCode,
                errorMessage,
                0L);
    }

    final void failLoad(AdError error, int statusCode, String reason, long loadTimeMs) {
        finish(false, error, statusCode, reason, loadTimeMs);
    }

    /**
     * This always ends as success. success and templateDir only decide whether a late template
     * directory is deleted.
     */
    void completeLoad(boolean success, String templateDir, long loadTimeMs) {
        // a template that arrives after the load already finished is discarded
        if (finished && success && !TextUtils.isEmpty(templateDir)) {
            // Cleanup runs before finish, which then returns at once because finished is already
            // true.
            PreloadUtils.deleteDir(templateDir);
        }
        finish(true, null, 0, "", loadTimeMs);
    }

    /**
     * Both success and, with reportTimeout set, a failure complete status-5 step. Without
     * reportTimeout, a failure fails the whole load.
     */
    private void finish(boolean success, AdError error, int statusCode, String reason, long loadTimeMs) {
        if (finished) return;
        finished = true;
        // Cancelling keeps the timer from firing later, and if it still runs, finished turns it
        // away.
        cancelTimeout();

        if (success) {
            long now = System.currentTimeMillis();
            // Reports the total time since startTimeMillis alongside the downloader's own load
            // time; a start at 1000, finish at 4000 and load of 2500 give 3000 and 2500.
            AdTrackHelper.trackTemplateSuccess(
                    preloader.material,
                    preloader.offer,
                    now - startTimeMillis,
                    loadTimeMs);
            preloader.onStep(5);
        } else {
            long now = System.currentTimeMillis();
            // The failure report always passes 0 as the load time, whatever loadTimeMs was.
            AdTrackHelper.trackTemplateResult(
                    preloader.material,
                    preloader.offer,
                    false,
                    now - startTimeMillis,
                    statusCode,
                    reason,
                    0L);
            if (reportTimeout) {
                // With reportTimeout set, a failed template does not stop the preload, and its
                // step counts as done.
                preloader.onStep(5);
            } else {
                preloader.reportFailure(error);
            }
        }
    }
}
