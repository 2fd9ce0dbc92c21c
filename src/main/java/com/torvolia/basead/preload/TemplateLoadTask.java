/*
 * Preloads a downloaded web template in a WTWebView and reports the outcome to the
 * TemplateDownloadTask it holds. It reads the ad format and the material from that task's
 * preloader, picks a format handler, and passes the zip's file URI to WebTemplatePreloader.
 * TemplateLoadCallback relays success or failure back.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.basead.webtemplet.WTWebView;
import com.torvolia.basead.webtemplet.WebTemplatePreloader;
import com.torvolia.core.common.base.SdkContext;

import java.io.File;

final class TemplateLoadTask implements Runnable {

    final String templateDir;
    final String zipPath;
    final long loadTimeMillis;
    final TemplateDownloadTask downloadTask;

    TemplateLoadTask(TemplateDownloadTask task, String templateDir, String zipPath, long loadTimeMillis) {
        this.downloadTask = task;
        this.templateDir = templateDir;
        this.zipPath = zipPath;
        this.loadTimeMillis = loadTimeMillis;
    }

    @Override
    public final void run() {
        try {
            com.torvolia.basead.webtemplet.adformat.BaseFormat formatHandler = null;
            WTWebView webView = new WTWebView(SdkContext.getInstance().getContext());
            // Formats 1 and 3 use the interstitial handler and format 4 the splash handler; any
            // other format passes null.
            int adType = downloadTask.preloader.offer.adFormat;
            if (adType == 1 || adType == 3) {
                formatHandler = new com.torvolia.basead.webtemplet.adformat.intestitial.InterstitialFormat();
            } else if (adType == 4) {
                formatHandler = new com.torvolia.basead.webtemplet.adformat.splash.SplashFormat();
            }
            // The zip path on disk is passed on as a file URI string built from the File.
            WebTemplatePreloader.preload(
                    this.templateDir,
                    new File(this.zipPath).toURI().toString(),
                    webView,
                    new TemplateLoadCallback(this),
                    downloadTask.preloader.material,
                    downloadTask.preloader.offer,
                    1, formatHandler);
        } catch (Throwable throwable) {
            // Any exception, including one thrown while building the web view, fails with status 6
            // and passes 0 as the load time.
            downloadTask.failLoad(
                    AdErrorFactory.create(
                            "Incomplete resource allocation!",
                            "Adx template preload fail with exception:"
                                    + throwable.getMessage()),
                    6,
                    "Mraid preload fail with exception:"
                            + throwable.getMessage(),
                    0L);
        }
    }
}
