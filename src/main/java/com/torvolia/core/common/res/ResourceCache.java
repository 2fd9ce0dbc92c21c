/*
 * Maps a resource type and a key to a file path under the app's cache directory, and checks
 * whether that file exists. It creates no directories and writes no files.
 */
package com.torvolia.core.common.res;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK's downloaded files lie: each type in its own directory under the app's cache
 * directory (1 plain files and template zips, 2 MRAID pages, 3 images and unpacked templates, 4
 * videos), each file named by its URL's key.
 */
public final class ResourceCache {

    private static ResourceCache instance;
    private final File root;

    private ResourceCache(Context context) {
        // Lazily built, and only the first Context counts. FileDownloader creates each type's
        // directory below res when it first saves a file there.
        root = new File(context.getCacheDir(), "res");
    }

    public static synchronized ResourceCache getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceCache(context);
        }
        return instance;
    }

    public String getFilePath(int type, String key) {
        // For example, type 4 with key k gives cacheDir/res/4/k.
        return new File(new File(root, String.valueOf(type)), key).getPath();
    }

    public boolean exists(int type, String key) {
        return new File(getFilePath(type, key)).exists();
    }
}
