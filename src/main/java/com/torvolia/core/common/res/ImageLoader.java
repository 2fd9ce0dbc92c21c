/*
 * Serves image requests from three tiers: an in-memory LruCache of decoded bitmaps, the resource
 * cache's file on disk, then a download through FileDownloader. A request for a URL that already
 * has a waiter list joins it instead of starting a second fetch. ImageRequestCallback is built
 * with this loader and the URL, and receives the path whether the file was already on disk or just
 * downloaded. Bitmap lookups and waiter-list changes in load happen under the pendingRequests
 * lock.
 */
package com.torvolia.core.common.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.torvolia.core.common.res.download.FileDownloader;
import com.torvolia.core.common.util.UrlKeys;
import com.torvolia.expressad.foundation.image.ImageRequestCallback;
import com.torvolia.expressad.foundation.image.ImageWaiter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Loads images through the resource cache: a decoded bitmap comes from memory, a file on disk is
 * decoded, anything else is downloaded once for all who wait on it. The image's URL keys its
 * waiters and its bitmap, and is what the listeners hear.
 */
public final class ImageLoader {

    /**
     * Created lazily under the class lock by getInstance. Only the first caller's Context is used.
     */
    private static ImageLoader instance;
    /**
     * The waiters of each image URL, and the lock under which bitmaps are cached and delivered.
     */
    public final Map<String, LinkedList<ImageWaiter>> pendingRequests = new HashMap<String, LinkedList<ImageWaiter>>();
    /**
     * Capped at an eighth of the VM's maximum heap and measured in bytes through sizeOf. For
     * example, a 256 MB heap allows 32 MB of bitmaps; beyond that, the least recently used bitmaps
     * are evicted.
     */
    private final LruCache<String, Bitmap> bitmaps =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    private final ResourceCache cache;
    private final FileDownloader downloader;

    private ImageLoader(Context context) {
        cache = ResourceCache.getInstance(context);
        downloader = FileDownloader.getInstance(context);
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void load(ResourceEntry entry, LoadListener listener) {
        load(entry, 0, 0, listener);
    }

    /**
     * An image is decoded once, at its own size, for all its waiters, so the bounds ask nothing
     * of it. The listener may be null when the caller only warms the cache.
     */
    public void load(ResourceEntry entry, int maxWidth, int maxHeight, LoadListener listener) {
        ImageWaiter waiter = new ImageWaiter(listener);
        synchronized (pendingRequests) {
            // A cached bitmap is delivered at once on the caller's thread, so its listener runs
            // while this lock is still held.
            Bitmap bitmap = bitmaps.get(entry.url);
            if (bitmap != null) {
                deliverBitmap(entry.url, bitmap, waiter);
                return;
            }
            LinkedList<ImageWaiter> waiters = pendingRequests.get(entry.url);
            // A URL that already has waiters just gains one more; no second disk check or download
            // starts.
            if (waiters != null) {
                waiters.add(waiter);
                return;
            }
            waiters = new LinkedList<ImageWaiter>();
            waiters.add(waiter);
            pendingRequests.put(entry.url, waiters);
        }
        // Only the request that created the waiter list gets here. It works outside the lock, so
        // the disk check and download setup do not block other callers.
        ImageRequestCallback callback = new ImageRequestCallback(this, entry.url);
        String path = cache.getFilePath(entry.type, UrlKeys.toKey(entry.url));
        // A file already on disk skips the download and reports a load time of 0. In that case the
        // callback runs on this caller's thread rather than a pool thread.
        if (new File(path).exists()) {
            callback.onSuccess(entry.url, path, 0L);
        } else {
            downloader.download(entry.type, entry.url, callback);
        }
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // Null is skipped because LruCache.put throws on a null value.
        if (bitmap != null) {
            bitmaps.put(key, bitmap);
        }
    }

    /**
     * A null bitmap, from a failed download or an undecodable file, reaches the listener as a
     * failure.
     */
    public void deliverBitmap(String path, Bitmap bitmap, ImageWaiter waiter) {
        if (waiter.listener == null) {
            return;
        }
        if (bitmap == null) {
            waiter.listener.onFail(path, "Image could not be loaded");
        } else {
            waiter.listener.onSuccess(path, bitmap);
        }
    }

    public interface LoadListener {

        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String message);
    }
}
