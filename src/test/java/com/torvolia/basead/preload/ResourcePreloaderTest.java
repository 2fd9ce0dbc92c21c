/*
 * Drives ResourcePreloader end to end against a loopback HTTP server. The server returns a
 * generated 6×4 PNG for .png paths, a zip holding index.html for .zip paths and the bytes "video"
 * for anything else. It answers 404 for paths containing "missing" and holds /slow paths for 300
 * ms. load() starts a preloader, pumps the main looper until the listener answers, and returns
 * "ok" or the error code for the tests to compare. The RenderingWebView shadow makes page loads
 * complete and remembers the last URL, which shows whether a template or MRAID page was rendered.
 */
package com.torvolia.basead.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.torvolia.basead.error.AdError;
import com.torvolia.core.common.base.SdkContext;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.model.PlacementSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResourcePreloaderTest.RenderingWebView.class)
public class ResourcePreloaderTest {

    /** Has each page load fire the page-loaded callbacks, as a renderer would. */
    @Implements(WebView.class)
    public static class RenderingWebView extends ShadowWebView {
        /**
         * Static and volatile, so the tests can read and reset the last loaded URL whichever
         * WebView instance loaded it.
         */
        static volatile String lastUrl;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The callbacks fire before the load is delegated and before lastUrl is set, so a test
            // waiting on lastUrl sees it only after the page-loaded callbacks have run.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
            lastUrl = url;
        }
    }

    private HttpServer server;
    private String base;
    /**
     * Counter that gives each material a distinct id: m0, m1, and so on.
     */
    private int ids;

    @Before
    public void startServer() throws Exception {
        // SdkContext is initialised before anything else in the test runs.
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6×4 bitmap, so the image size the preloader reads can be checked against 6 and 4.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html></html>".getBytes());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Paths under /slow are held for 300 ms, longer than the 50 ms template timeout that
            // one test sets.
            if (path.startsWith("/slow")) {
                sleep();
            }
            // A path containing "missing" gets a 404 with no body. Otherwise .png and .zip paths
            // get the prepared bytes, and anything else, such as .mp4, gets "video".
            byte[] body = path.contains("missing") ? null
                    : path.endsWith(".png") ? png.toByteArray()
                    : path.endsWith(".zip") ? zip.toByteArray() : "video".getBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            exchange.getResponseBody().write(body == null ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void preloadsFilesVideoImagesImageSizeTemplateAndMraid() throws Exception {
        OfferInfo video = offer(0, 1);
        // With checkImageSize on and neither side known, the size is read from the served PNG, so
        // 6 by 4 is expected.
        video.checkImageSize = true;
        AdMaterial material = material(1, "/v.mp4", "/e.png");
        material.setImageUrls(Collections.singletonList(base + "/i.png"));
        assertEquals("ok", load(material, video));
        assertEquals(6, material.getImageWidth());
        assertEquals(4, material.getImageHeight());
        assertTrue(PreloadUtils.isVideoCached(material, video.setting));
        // The image list finishes caching after the load reports success, so the test waits until
        // cache type 3 holds it.
        waitFor(() -> PreloadUtils.isResourceCached(base + "/i.png", 3));
        assertTrue(PreloadUtils.isResourceCached(base + "/i.png", 3));
        // With one side known the size is not read.
        AdMaterial known = material(1, "/v.mp4", "/e.png");
        known.setImageWidth(10);
        assertEquals("ok", load(known, video));
        assertEquals(0, known.getImageHeight());

        OfferInfo interstitial = offer(1, 1);
        // Format 1 with web template mode 1 makes the preloader fetch the template zip and unpack
        // it into the directory that getTemplateDir returns.
        interstitial.setting.setWebTemplateMode(1);
        AdMaterial template = material(3, null, null);
        template.setTemplateZipUrl(base + "/t.zip");
        assertEquals("ok", load(template, interstitial));
        assertTrue(new File(PreloadUtils.getTemplateDir(null, template, 3), "index.html").exists());

        OfferInfo mraid = offer(0, 1);
        // With MRAID preload on, the HTML material's page is expected to be loaded from the MRAID
        // directory that getMraidDir returns.
        mraid.setting.setMraidPreloadEnabled(true);
        AdMaterial page = material(2, null, null);
        page.setHtml("<html></html>");
        assertEquals("ok", load(page, mraid));
        assertEquals(pageUrl(PreloadUtils.getMraidDir(mraid, page)), RenderingWebView.lastUrl);
    }

    @Test
    public void failsWithoutAResourceOrHtmlAndOnTheLoadTimeout() throws Exception {
        // Expected codes: -9999 with no material, 30003 for a material that has no video URL, and
        // 20001 once the 100 ms load timeout passes for a type 5 material with no URLs.
        assertEquals("-9999", load(null, offer(0, 1)));
        assertEquals("30003", load(material(1, null, "/e.png"), offer(0, 1)));
        OfferInfo quick = offer(0, 1);
        quick.setting.setLoadTimeout(100);
        assertEquals("20001", load(material(5, null, null), quick));

        AdMaterial page = material(2, null, null);
        // Empty HTML fails with a message. Valid HTML without MRAID preload succeeds without
        // loading any page, so lastUrl stays null.
        page.setHtml("");
        assertEquals("Incomplete resource allocation!", load(page, offer(0, 1)));
        page.setHtml("<html></html>");
        RenderingWebView.lastUrl = null;
        assertEquals("ok", load(page, offer(0, 1)));
        assertNull(RenderingWebView.lastUrl);
    }

    @Test
    public void aLostVideoFollowsTheResourceFailPolicy() throws Exception {
        // The video is missing for fail policies 0 to 4: policies 1 and 3 fail with the 404 code,
        // while 0, 2 and 4 still succeed.
        String[] expected = {"ok", "404", "ok", "404", "ok"};
        for (int policy = 0; policy < 5; policy++) {
            assertEquals(expected[policy], load(material(1, "/missing.mp4", "/e.png"), offer(0, policy)));
        }
    }

    @Test
    public void templateFailModeOneCompletesTheLoadAndALateTemplateIsDeleted() throws Exception {
        OfferInfo offer = offer(1, 1);
        offer.setting.setWebTemplateMode(1);
        AdMaterial lost = material(3, null, null);
        lost.setTemplateZipUrl(base + "/missing.zip");
        // With template fail mode 0 a missing zip fails the load; mode 1 lets the same load
        // succeed without the template.
        assertEquals("Adx template zip url load fail:", load(lost, offer));
        offer.setting.setTemplateFailMode(1);
        assertEquals("ok", load(lost, offer));

        // The 50 ms template timeout ends before the 300 ms /slow response, so the load succeeds
        // first. The zip arrives later, its page is still loaded, and afterwards its directory is
        // expected to be gone.
        offer.setting.setTemplateTimeout(50);
        AdMaterial late = material(3, null, null);
        late.setTemplateZipUrl(base + "/slow.zip");
        assertEquals("ok", load(late, offer));
        String dir = PreloadUtils.getTemplateDir(null, late, 3);
        waitFor(() -> pageUrl(dir).equals(RenderingWebView.lastUrl));
        assertEquals(pageUrl(dir), RenderingWebView.lastUrl);
        assertFalse(new File(dir).exists());
    }

    /**
     * Blocks until the listener answers, so each call runs one whole preload. If no answer comes
     * before waitFor gives up, it returns null.
     */
    private String load(AdMaterial material, OfferInfo offer) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new ResourcePreloader("unit", true, material, offer).start(new ResourcePreloader.LoadListener() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFail(AdError error) {
                result.set(error.getCode());
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Idles the main looper between checks so that posted callbacks run. After 3000 × 20 ms, about
     * 60 s, it returns without failing and leaves the verdict to the caller's assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * The file URL that a directory's index.html is expected to be loaded from.
     */
    private static String pageUrl(String dir) {
        return Uri.fromFile(new File(dir, "index.html")).toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private AdMaterial material(int resourceType, String video, String endCard) {
        AdMaterial material = new AdMaterial("m" + ids++, resourceType);
        material.setVideoUrl(video == null ? null : base + video);
        material.setEndCardUrl(endCard == null ? null : base + endCard);
        return material;
    }

    /**
     * Load and template timeouts of 30 s keep the other tests clear of timeouts; tests that need a
     * timeout lower them.
     */
    private static OfferInfo offer(int format, int failPolicy) {
        OfferInfo offer = new OfferInfo();
        offer.adFormat = format;
        offer.setting = new PlacementSetting();
        offer.setting.setLoadTimeout(30000);
        offer.setting.setTemplateTimeout(30000);
        offer.setting.setResourceFailPolicy(failPolicy);
        return offer;
    }
}
