/*
 * Writes an MRAID page to a local index.html and loads it into a WebView, reporting the outcome
 * through PreloadListener. preload is the entry point, and loadPage is shared with
 * WebTemplatePreloader, which loads an unpacked template the same way.
 */
package com.torvolia.basead.mraid;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.res.download.FileDownloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Loads an MRAID page once before the ad shows, so that the WebView has fetched what it needs.
 */
public final class MraidPreloader {

    private MraidPreloader() {
    }

    /**
     * The MRAID page the material shows.
     */
    public static String getContent(OfferInfo offer, AdMaterial material) {
        // The offer is not read; the page is the material's HTML as it stands.
        return material.getHtml();
    }

    /**
     * Writes the page into dir as index.html and loads it in the view. The scene and the flag after
     * it are the caller's own; the preload does not read them.
     */
    public static void preload(String dir, String html, MraidWebView view, PreloadListener listener,
                               AdMaterial material, OfferInfo offer, int scene, boolean flag) throws IOException {
        File page = new File(dir, "index.html");
        // Creates dir and its parents when they are missing, so the page can be written.
        page.getParentFile().mkdirs();
        // The page is encoded as UTF-8 bytes before it is saved.
        FileDownloader.save(new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)), page);
        loadPage(view, page, listener);
    }

    /**
     * Loads a local page with scripts on; the listener hears when it has loaded, or the error that
     * kept it from loading.
     */
    public static void loadPage(WebView view, File page, final PreloadListener listener) {
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setAllowFileAccess(true);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                listener.onSuccess();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The WebView's numeric error code becomes the AdError code as text, so -2 becomes
                // "-2".
                listener.onFail(AdErrorFactory.create(String.valueOf(errorCode), description));
            }
        });
        view.loadUrl(Uri.fromFile(page).toString());
    }

    public interface PreloadListener {

        void onSuccess();

        void onFail(AdError error);
    }
}
