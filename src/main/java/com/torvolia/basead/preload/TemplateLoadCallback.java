/*
 * Relays a web template preload result to the TemplateDownloadTask its task holds. On success it
 * passes the template directory and the measured load time.
 */
package com.torvolia.basead.preload;

import android.text.TextUtils;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.webtemplet.WebTemplatePreloader;

final class TemplateLoadCallback implements WebTemplatePreloader.PreloadListener {

    final TemplateLoadTask templateTask;

    TemplateLoadCallback(TemplateLoadTask task) {
        this.templateTask = task;
    }

    @Override
    public final void onSuccess() {
        templateTask.downloadTask.completeLoad(
                true, templateTask.templateDir, templateTask.loadTimeMillis);
    }

    @Override
    public final void onFail(AdError error) {
        // Error code 30010 maps to status 5 and every other failure to 4; TemplateLoadTask uses 6
        // for exceptions.
        int statusCode =
                TextUtils.equals(error.getCode(), "30010") ? 5 : 4;

        templateTask.downloadTask.failLoad(
                error,
                statusCode,
                error.getDesc(),
                templateTask.loadTimeMillis);
    }
}
