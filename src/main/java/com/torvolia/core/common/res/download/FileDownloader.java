/*
 * A singleton that fetches a URL on TaskManager's pool and streams the body into a temp file
 * beside the target. It then renames that file to the path ResourceCache gives for the type and
 * the URL's key. Callbacks run on the pool thread: onFailed with the HTTP status or -1, or
 * onSuccess with the saved path and the elapsed milliseconds.
 */
package com.torvolia.core.common.res.download;

import android.content.Context;

import com.torvolia.core.common.res.ResourceCache;
import com.torvolia.core.common.util.UrlKeys;
import com.torvolia.core.common.utils.task.TaskManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads over HTTP into the resource cache, off the caller's thread; every download of the SDK
 * goes through here. A file is written under a temporary name and renamed when complete, so a
 * file in the cache is always whole.
 */
public final class FileDownloader {

    /**
     * Created lazily by getInstance under the class lock; later Contexts are ignored.
     */
    private static FileDownloader instance;
    private final ResourceCache cache;

    private FileDownloader(Context context) {
        cache = ResourceCache.getInstance(context);
    }

    public static synchronized FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader(context);
        }
        return instance;
    }

    /**
     * Saves under type 1, the SDK's plain files.
     */
    public void download(String url, Callback callback) {
        download(1, url, callback);
    }

    public void download(final int type, final String url, final Callback callback) {
        TaskManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetch(type, url, callback);
            }
        }, 0);
    }

    /**
     * A status other than 200 fails with that status as the code, any other error with -1.
     */
    private void fetch(int type, String url, Callback callback) {
        // Taken before connecting, so the reported time covers connect, response and write. For
        // example, a start at 1000 and a rename done at 1450 reports 450.
        long start = System.currentTimeMillis();
        File file = new File(cache.getFilePath(type, UrlKeys.toKey(url)));
        File temp = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 s to connect and 20 s for each read that waits for data. A stall fails as
            // an IOException, reported with code -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            // Any status but 200 fails, including other 2xx codes such as 206. For example, a 404
            // reports code 404 with the message "HTTP 404".
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                callback.onFailed(url, status, "HTTP " + status);
                return;
            }
            // The type's directory may not exist yet. mkdirs' result is ignored, so a failure
            // shows up when createTempFile throws.
            file.getParentFile().mkdirs();
            // A unique temp name in the same directory keeps the rename within one file system. It
            // also stops two concurrent downloads of one URL from writing the same file.
            temp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            // try-with-resources closes the response stream here, because save leaves it open.
            try (InputStream in = connection.getInputStream()) {
                save(in, temp);
            }
            // renameTo reports failure only by returning false. Throwing turns that into an
            // IOException, so it shares the cleanup below.
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot rename " + temp + " to " + file);
            }
        } catch (IOException e) {
            // temp is still null when the failure came before createTempFile, for example a
            // connect error, so there is nothing to delete.
            if (temp != null) {
                temp.delete();
            }
            // String.valueOf turns a null exception message into the text "null".
            callback.onFailed(url, -1, String.valueOf(e.getMessage()));
            return;
        }
        // Reached only after the rename, so the path handed back names a complete file.
        callback.onSuccess(url, file.getPath(), System.currentTimeMillis() - start);
    }

    /**
     * Writes what is left of the stream to the file, leaving the stream open.
     */
    public static void save(InputStream in, File file) throws IOException {
        // The output stream is closed, and so flushed, on exit even if a read or write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Each chunk of up to 8192 bytes is written with the count actually read, and -1 ends
            // the copy.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public interface Callback {

        void onSuccess(String url, String savedPath, long loadTimeMillis);

        void onFailed(String url, int errorCode, String message);
    }
}
