/*
 * The timer job that TemplateDownloadTask schedules; when it runs, it passes a timeout error to
 * failLoad.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.core.common.timer.ScheduledTask;

/**
 * Fails the template load with code 20001 and status 4. failLoad ignores it if the load has
 * already finished.
 */
final class TemplateTimeoutTask extends ScheduledTask {

    private final TemplateDownloadTask downloadTask;

    TemplateTimeoutTask(TemplateDownloadTask task) {
        this.downloadTask = task;
    }

    @Override
    public final void run() {
        AdError error = AdErrorFactory.create("20001", "Load timeout!");
        // The description doubles as the reported reason, and the load time is 0.
        downloadTask.failLoad(error, 4, error.getDesc(), 0L);
    }
}
