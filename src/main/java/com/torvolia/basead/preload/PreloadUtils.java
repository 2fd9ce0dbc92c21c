/*
 * Static helpers over the shared ResourceCache, keyed by UrlKeys.toKey of a URL or id. It also
 * holds a process-wide map of download progress per URL, which DownloadDispatcher writes and
 * isDownloading reads.
 */
package com.torvolia.basead.preload;

import com.torvolia.core.common.base.SdkContext;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.model.PlacementSetting;
import com.torvolia.core.common.res.ResourceCache;
import com.torvolia.core.common.util.UrlKeys;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the preloader asks of the resource cache (types as ResourceCache names them) and of the
 * download progress: 0 to 100, or -1 for a failed download.
 */
final class PreloadUtils {

    /**
     * Guarded by the class lock through the synchronized static methods.
     */
    private static final Map<String, Integer> PROGRESS = new HashMap<String, Integer>();

    private PreloadUtils() {
    }

    private static ResourceCache cache() {
        return ResourceCache.getInstance(SdkContext.getInstance().getContext());
    }

    static boolean isResourceCached(String url, int type) {
        return cache().exists(type, UrlKeys.toKey(url));
    }

    static boolean isFileCached(String url) {
        return isResourceCached(url, 1);
    }

    /**
     * True once the video reached the placement's preload percent or lies whole in the cache.
     */
    static boolean isVideoCached(AdMaterial material, PlacementSetting placement) {
        // The placement is not read: this is true when VideoCacheMarker holds the video URL or
        // cache type 4 has it.
        return VideoCacheMarker.isMarked(material) || isResourceCached(material.getVideoUrl(), 4);
    }

    static synchronized void setProgress(String url, int progress) {
        PROGRESS.put(url, progress);
    }

    static synchronized boolean isDownloading(String url) {
        Integer progress = PROGRESS.get(url);
        // Only 0 to 99 counts, because 100 means done, -1 means failed, and a URL never reported
        // is absent.
        return progress != null && progress >= 0 && progress < 100;
    }

    /**
     * Where the material's template zip is unpacked, under the given cache type. The unit id is
     * not part of the place.
     */
    static String getTemplateDir(String unitId, AdMaterial material, int type) {
        return cache().getFilePath(type, UrlKeys.toKey(material.getTemplateZipUrl()));
    }

    static String getMraidDir(OfferInfo offer, AdMaterial material) {
        // Keyed by the material id rather than a URL, under cache type 2; the offer is not read.
        return cache().getFilePath(2, UrlKeys.toKey(material.getId()));
    }

    static void deleteDir(String dir) {
        delete(new File(dir));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the recursion stops there.
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty directory.
                delete(child);
            }
        }
        file.delete();
    }
}
