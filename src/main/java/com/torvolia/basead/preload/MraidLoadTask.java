/*
 * Runs one MRAID preload for a ResourcePreloader, which posts it through SdkContext. It builds an
 * MraidWebView on the SDK context and passes it the resource directory, the HTML, the material and
 * the offer. MraidLoadCallback then reports the outcome back to the preloader.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.basead.mraid.MraidPreloader;
import com.torvolia.basead.mraid.MraidWebView;
import com.torvolia.core.common.base.SdkContext;

final class MraidLoadTask implements Runnable {

    final ResourcePreloader preloader;
    final String resource;
    final String html;

    MraidLoadTask(ResourcePreloader preloader, String resource, String html) {
        this.preloader = preloader;
        this.resource = resource;
        this.html = html;
    }

    @Override
    public final void run() {
        try {
            MraidPreloader.preload(
                    resource,
                    html,
                    new MraidWebView(SdkContext.getInstance().getContext()),
                    new MraidLoadCallback(this),
                    preloader.material,
                    preloader.offer,
                    5, false);
        } catch (Throwable throwable) {
            // Any exception, including one thrown while building the web view, fails the whole
            // load so the MRAID step does not stay open.
            preloader.reportFailure(
                    AdErrorFactory.create(
                            "Incomplete resource allocation!",
                            "Mraid preload fail with exception:"
                                    + throwable.getMessage()));
        }
    }
}
