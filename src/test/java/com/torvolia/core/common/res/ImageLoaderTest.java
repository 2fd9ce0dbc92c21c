/*
 * Checks that ImageLoader merges concurrent loads of the same resource into one download, delivers
 * the bitmap or the failure to every listener waiting on it, and serves a later load without a new
 * request. A loopback server counts requests and holds each one until the test releases a latch,
 * so all four loads are queued while the first downloads are still pending. Waiter turns the
 * listener callbacks into a latch that the test can await.
 */
package com.torvolia.core.common.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Records what one waiter hears. */
    static class Waiter implements ImageLoader.LoadListener {
        final CountDownLatch done = new CountDownLatch(1);
        Bitmap bitmap;
        String failedUrl;

        @Override
        public void onSuccess(String url, Bitmap bitmap) {
            this.bitmap = bitmap;
            done.countDown();
        }

        @Override
        public void onFail(String url, String message) {
            failedUrl = url;
            done.countDown();
        }

        Waiter await() throws InterruptedException {
            // Fails the test if neither callback comes within five seconds.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void oneDownloadServesEveryWaiterOfAKeyAndFailuresReachThemAll() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Held until all four loads are queued, so the second load of each URL arrives while the
        // first is still in flight.
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            exchange.getResponseBody().write(found ? png.toByteArray() : new byte[0]);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
            Waiter[] waiters = {new Waiter(), new Waiter(), new Waiter(), new Waiter()};
            loader.load(new ResourceEntry(3, base + "/a.png"), waiters[0]);
            // The 10×10 request for the same URL is expected to share the first download and
            // receive the same bitmap instance, which is still 6 wide.
            loader.load(new ResourceEntry(3, base + "/a.png"), 10, 10, waiters[1]);
            loader.load(new ResourceEntry(3, base + "/missing.png"), waiters[2]);
            loader.load(new ResourceEntry(3, base + "/missing.png"), waiters[3]);
            release.countDown();

            Bitmap bitmap = waiters[0].await().bitmap;
            assertEquals(6, bitmap.getWidth());
            assertSame(bitmap, waiters[1].await().bitmap);
            assertEquals(base + "/missing.png", waiters[2].await().failedUrl);
            assertEquals(base + "/missing.png", waiters[3].await().failedUrl);
            assertNull(waiters[3].bitmap);
            // Two hits, one for each distinct URL, even though each URL was asked for twice.
            assertEquals(2, hits.get());

            Waiter again = new Waiter();
            loader.load(new ResourceEntry(3, base + "/a.png"), again);
            // A load after completion gets the same bitmap with no new request, so hits stays at
            // 2.
            assertSame(bitmap, again.await().bitmap);
            assertEquals(2, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
