/*
 * Unpacks a template zip entry by entry into a directory, then hands its index.html to
 * MraidPreloader.loadPage. The listener hears either the unpack failure or the result of the page
 * load.
 */
package com.torvolia.basead.webtemplet;

import com.torvolia.basead.error.AdErrorFactory;
import com.torvolia.basead.mraid.MraidPreloader;
import com.torvolia.basead.webtemplet.adformat.BaseFormat;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.res.download.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads a downloaded web template once before the ad shows.
 */
public final class WebTemplatePreloader {

    private WebTemplatePreloader() {
    }

    /**
     * Unpacks the zip at zipUri, a file URI, into templateDir and loads its index.html in the
     * view; a zip that cannot be unpacked fails with 30010. The scene and the format handler are
     * the caller's own; the preload does not read them.
     */
    public static void preload(String templateDir, String zipUri, WTWebView view, PreloadListener listener,
                               AdMaterial material, OfferInfo offer, int scene, BaseFormat format) {
        File dir = new File(templateDir);
        // The File(URI) constructor takes only an absolute file: URI, so zipUri must be one.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(URI.create(zipUri))))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names resolve against dir, so nested entries land in matching
                // subdirectories.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parents are created because a zip may list a file before its directory
                    // entry, or list no directory entry at all.
                    file.getParentFile().mkdirs();
                    // Reads the current entry from the zip stream into the file.
                    FileDownloader.save(zip, file);
                }
            }
        } catch (IOException e) {
            listener.onFail(AdErrorFactory.create("30010", "Template zip unpack fail: " + e.getMessage()));
            // Returns so that no page is loaded after a failed unpack.
            return;
        }
        MraidPreloader.loadPage(view, new File(dir, "index.html"), listener);
    }

    public interface PreloadListener extends MraidPreloader.PreloadListener {
    }
}
