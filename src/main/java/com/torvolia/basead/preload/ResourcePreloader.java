/*
 * Preloads what an ad creative needs before it can show, and reports success or failure to a
 * LoadListener. start arms a load timeout, chooses the work by the material's resource type and
 * tells a step aggregator how many steps to expect; each path later calls onStep with a status
 * code or reportFailure with an error. Resource downloads report through DownloadDispatcher into
 * onProgress and onFailed, which shrink pendingUrls under this object's lock and complete the
 * ready step once it empties. The first ready step launches the optional image-size and
 * video-metadata steps, while MRAID work runs as a posted task that calls back into onStep or
 * reportFailure. The aggregator's outcome reaches PreloadResultHandler, which tells the listener
 * and unregisters.
 */
package com.torvolia.basead.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.torvolia.basead.click.MaterialRules;
import com.torvolia.basead.mraid.MraidPreloader;
import com.torvolia.core.common.base.SdkContext;
import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.ExtendedMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.model.PlacementSetting;
import com.torvolia.core.common.util.UrlKeys;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourcePreloader implements DownloadDispatcher.Listener {

    public static final String TAG = "n";
    /**
     * Package-visible so MraidLoadTask and TemplateLoadTask can read the material and offer;
     * placement is the offer's setting, captured in the constructor.
     */
    AdMaterial material;
    OfferInfo offer;
    PlacementSetting placement;
    private String unitId;
    /**
     * Passed through to every FileDownloadTask this class starts.
     */
    private boolean cacheEnabled;
    private LoadListener listener;
    private String resourceKey;
    /**
     * Collects step completions and failures; start sets how many steps it waits for, and its
     * outcome goes to PreloadResultHandler.
     */
    private com.torvolia.basead.click.callback.StepAggregator<Void, com.torvolia.basead.error.AdError> loadCallback;
    /**
     * Read once from the placement in the constructor and used when arming timeoutTask.
     */
    private int timeoutMillis;
    /**
     * Set by reportFailure, which the timeout, onFailed, downloadResources and MraidLoadTask all
     * call; start's MRAID branch reads it right after downloadResources.
     */
    private volatile boolean failed;
    /**
     * Fails the whole load with code 20001 once the placement's load timeout passes. unregister
     * cancels it after a result is delivered.
     */
    com.torvolia.core.common.timer.ScheduledTask timeoutTask = new com.torvolia.core.common.timer.ScheduledTask() {
        @Override
        public final void run() {
            reportFailure(com.torvolia.basead.error.AdErrorFactory.create("20001", "Load timeout!"));
        }
    };

    /**
     * Lets the image-size and video-metadata steps start at most once, even when onStep receives
     * STATUS_READY several times, as repeated failures under policy 0 can cause.
     */
    private boolean readyNotified = false;
    /**
     * Decided in start; each adds one step to the count and is launched from onStep once the ready
     * step arrives.
     */
    private boolean needsSizeCheck = false;
    private boolean needsVideoMetadata = false;
    /**
     * URLs still awaited before the ready step. downloadResources builds it, and onProgress and
     * onFailed remove from it, all while holding this object's lock. It stays null until
     * downloadResources gets past its empty-list checks.
     */
    private List<String> pendingUrls;

    public ResourcePreloader(String unitId, boolean cacheEnabled, AdMaterial material, OfferInfo offer) {
        this.unitId = unitId;
        this.cacheEnabled = cacheEnabled;
        this.material = material;
        this.offer = offer;
        // placement is offer.setting, so offer and its setting must be non-null here or the
        // constructor throws.
        timeoutMillis = (placement = offer.setting).getLoadTimeout();
        // The result handler is attached before start runs, so any step or failure reported later
        // can reach the listener.
        loadCallback = new PreloadStepTracker();
        loadCallback.setCallback(new PreloadResultHandler());
    }

    /**
     * Status values passed to onStep, one for each step. onStep gives special handling only to
     * STATUS_READY.
     */
    private static final class StatusCodes {

        static final int STATUS_READY = 1;
        static final int STATUS_MRAID = 2;
        static final int STATUS_IMAGE_SIZE = 3;
        static final int STATUS_VIDEO_METADATA = 4;
        static final int STATUS_TEMPLATE = 5;
    }

    /**
     * Receives the aggregator's final outcome. Both paths tell the listener, if one is set, and
     * then call unregister. That detaches from DownloadDispatcher and cancels the load timeout, so
     * neither fires after a result.
     */
    private final class PreloadResultHandler
            implements com.torvolia.basead.click.callback.StepCallback {

        private void onDone() {
            if (listener != null) {
                listener.onSuccess();
            }
            unregister();
        }

        private void onError(com.torvolia.basead.error.AdError error) {
            if (listener != null) {
                listener.onFail(error);
            }
            unregister();
        }

        @Override
        public final void onFailed(Object result) {
            onError((com.torvolia.basead.error.AdError) result);
        }

        @Override
        public final void onCompleted() {
            onDone();
        }
    }

    private void scheduleTimeout() {
        com.torvolia.core.common.timer.TimerProvider.getTimer().schedule(timeoutTask, timeoutMillis, false);
    }

    /**
     * Uses the template step that start counted before calling this. An empty template URL
     * completes that step at once with STATUS_TEMPLATE.
     */
    private void downloadTemplate() {

        String templateUrl = material.getTemplateZipUrl();
        if (TextUtils.isEmpty(templateUrl)) {
            onStep(StatusCodes.STATUS_TEMPLATE);
            return;
        }

        // The start time, the template timeout and whether fail mode 1 is set are handed to
        // TemplateDownloadTask along with this preloader.
        long startTime = System.currentTimeMillis();
        boolean reportTimeout = placement.getTemplateFailMode() == 1;
        long templateTimeout = placement.getTemplateTimeout();

        com.torvolia.core.common.res.download.FileDownloader.getInstance(SdkContext.getInstance().getContext())
                .download(templateUrl, new TemplateDownloadTask(this, templateTimeout, startTime, reportTimeout));
    }

    /**
     * Entry point. The listener is set first, so a null material or aggregator fails to it at
     * once, without arming the timeout. Otherwise the timeout is armed before any download
     * starts, so it covers every path below.
     */
    public final void start(LoadListener loadListener) {
        this.listener = loadListener;
        if (material == null || loadCallback == null) {
            reportFailure(com.torvolia.basead.error.AdErrorFactory.create("-9999", "mraid params error!"));
            return;
        }

        resourceKey = material.getId();

        // Armed before any branch runs, so any branch that never finishes its steps still gets the
        // 20001 timeout failure unless unregister cancels it first.
        com.torvolia.core.common.timer.TimerProvider.getTimer().schedule(timeoutTask, timeoutMillis, false);

        // Types 1 and 3 download resource files, type 2 loads MRAID content, and any other type
        // only preloads images.
        int resourceType = material.getResourceType();
        int format = offer.adFormat;
        switch (resourceType) {
            case 1:
            case 3:
                // When true, the ready step is followed by reading the end card image's bounds,
                // which adds one step.
                needsSizeCheck =
                        offer.checkImageSize
                                && String.valueOf(format).equals("0")
                                && !(material instanceof ExtendedMaterial
                                && !TextUtils.isEmpty(((ExtendedMaterial) material).getExtraData()))
                                && !offer.skipMediaInfo
                                && !TextUtils.isEmpty(material.getEndCardUrl());
                // The base step is the ready step from downloadResources. Example: type 1, format
                // 0, size check needed and a preloadable video gives 1 + 1 + 1 = 3 steps: ready,
                // image size and video metadata.
                int steps = needsSizeCheck ? 2 : 1;
                needsVideoMetadata = isVideoPreloadable();
                if (needsVideoMetadata) {
                    steps++;
                }

                // Only resource type 3 in formats 1, 3 or 4 adds the template step.
                if ((format == 1 || format == 3 || format == 4) && resourceType == 3) {
                    steps++;
                    downloadTemplate();
                }

                // Images preload alongside the counted steps and never count as a step themselves.
                loadCallback.setStepCount(steps);
                downloadResources();
                preloadImages();
                break;

            case 2:
                // Cleared so the check below reflects only a failure reported during this call's
                // downloadResources.
                failed = false;
                if (placement != null) {
                    // Formats 1 and 3 wait for both the resource ready step and the MRAID step;
                    // other formats wait for MRAID alone.
                    boolean isInterstitial = (format == 1 || format == 3);
                    loadCallback.setStepCount(1);
                    if (isInterstitial) {
                        loadCallback.setStepCount(2);
                        downloadResources();
                    }
                    // A failed download, such as a null resource list, stops here and skips both
                    // the MRAID work and the image preload.
                    if (failed) {
                        return;
                    }

                    boolean mraidFlag = placement.isMraidPreloadEnabled();
                    String mraidHtml = MraidPreloader.getContent(offer, material);
                    // Empty MRAID content fails the load. With MRAID preload disabled the step
                    // completes without a web view. Otherwise MraidLoadTask is posted, and its
                    // callback completes or fails the step.
                    if (TextUtils.isEmpty(mraidHtml)) {
                        reportFailure(
                                com.torvolia.basead.error.AdErrorFactory.create(
                                        "Incomplete resource allocation!",
                                        "Mraid Html or url is empty."));
                    } else if (!mraidFlag) {
                        onStep(StatusCodes.STATUS_MRAID);
                    } else {
                        String resourceDir = PreloadUtils.getMraidDir(offer, material);
                        SdkContext.getInstance().post(
                                new MraidLoadTask(this, resourceDir, mraidHtml));
                    }
                }
                preloadImages();
                break;

            default:
                // No step count is set on this path.
                preloadImages();
                break;
        }
    }

    private boolean shouldPreloadEndCard() {
        if (!offer.checkImageSize) {
            return false;
        }
        if (!String.valueOf(offer.adFormat).equals("0")) {
            return false;
        }
        if (material instanceof ExtendedMaterial
                && !TextUtils.isEmpty(((ExtendedMaterial) material).getExtraData())) {
            return false;
        }
        if (offer.skipMediaInfo) {
            return false;
        }
        return !TextUtils.isEmpty(material.getEndCardUrl());
    }

    /**
     * Runs after the ready step. The end card image is fetched only when both stored dimensions
     * are zero or less: 0x0 is fetched, but 320x0 is kept as it is. Either way the step completes
     * with STATUS_IMAGE_SIZE.
     */
    private void scheduleImageSize() {
        if (material.getImageWidth() <= 0 && material.getImageHeight() <= 0) {
            // The fetch goes through TaskManager. Its start and end times are written to the
            // LoadTimeTracker entry keyed by the offer, and that entry is reported before the step
            // completes.
            com.torvolia.core.common.util.thread.TaskManager.getInstance()
                    .run(
                            new Runnable() {
                                @Override
                                public final void run() {
                                    final String imageUrl = material.getEndCardUrl();
                                    com.torvolia.core.common.track.LoadTimeTracker.getInstance();
                                    final String trackKey =
                                            com.torvolia.core.common.track.LoadTimeTracker.keyOf(offer);
                                    com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).imageSizeStartTime =
                                            System.currentTimeMillis();

                                    loadImageSize(imageUrl);

                                    com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).imageSizeEndTime =
                                            System.currentTimeMillis();

                                    material.getImageWidth();
                                    material.getImageHeight();

                                    com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).reportImageSize();
                                    // Completes even when loadImageSize failed and left 0x0 on the
                                    // material.
                                    onStep(StatusCodes.STATUS_IMAGE_SIZE);
                                }
                            },
                            4);
        } else {
            material.getImageWidth();
            material.getImageHeight();
            onStep(StatusCodes.STATUS_IMAGE_SIZE);
        }
    }

    /**
     * Every path completes STATUS_VIDEO_METADATA. It completes at once when the video is not
     * cached or both dimensions are already positive; otherwise it completes after the cached file
     * is read or 2 seconds pass.
     */
    private void loadVideoMetadata() {
        if (!PreloadUtils.isVideoCached(material, placement)) {
            onStep(StatusCodes.STATUS_VIDEO_METADATA);
            return;
        }

        if (material.getVideoWidth() > 0 && material.getVideoHeight() > 0) {
            material.getVideoWidth();
            material.getVideoHeight();
            onStep(StatusCodes.STATUS_VIDEO_METADATA);
            return;
        }

        // Only the start time is recorded here; the end time and the report follow only when the
        // file is read successfully.
        com.torvolia.core.common.track.LoadTimeTracker.getInstance();
        String trackKey = com.torvolia.core.common.track.LoadTimeTracker.keyOf(offer);
        com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).videoMetadataStartTime =
                System.currentTimeMillis();

        com.torvolia.core.common.util.thread.TaskManager.getInstance()
                .run(
                        new Runnable() {
                            @Override
                            public final void run() {
                                // The pool object is the lock and wait target shared with the
                                // reader it runs. shutdownNow below interrupts a reader that is
                                // still running when the wait ends.
                                final ExecutorService executor = Executors.newFixedThreadPool(2);
                                executor.submit(new Runnable() {
                                    @Override
                                    public final void run() {
                                        try {
                                            // The cached video is looked up by cache type 4 and
                                            // the key derived from its URL.
                                            String videoPath = com.torvolia.core.common.res.ResourceCache
                                                    .getInstance(SdkContext.getInstance().getContext())
                                                    .getFilePath(4, UrlKeys.toKey(material.getVideoUrl()));
                                            // If the file is missing, or a notify comes before the
                                            // wait begins, the waiting thread sits out the full 2
                                            // s. A null metadata value makes parseInt throw, which
                                            // is caught below and wakes the waiting thread, the
                                            // only one that completes the step.
                                            if (new File(videoPath).exists()) {
                                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                                String width;
                                                String height;
                                                String duration;
                                                try {
                                                    retriever.setDataSource(videoPath);
                                                    width = retriever.extractMetadata(
                                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                                    height = retriever.extractMetadata(
                                                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                                    duration = retriever.extractMetadata(
                                                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                                                } finally {
                                                    // Released in finally, so the retriever is freed
                                                    // even when setDataSource or extraction throws.
                                                    retriever.release();
                                                }
                                                // A parse failure part way through leaves on the
                                                // material whatever values were set before it.
                                                material.setVideoWidth(Integer.parseInt(width));
                                                material.setVideoHeight(Integer.parseInt(height));
                                                material.setVideoDuration(Long.parseLong(duration));
                                                com.torvolia.core.common.track.LoadTimeTracker.getInstance();
                                                String trackKey =
                                                        com.torvolia.core.common.track.LoadTimeTracker.keyOf(offer);
                                                com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).videoMetadataEndTime =
                                                        System.currentTimeMillis();
                                                com.torvolia.core.common.track.LoadTimeTracker.getInstance().get(trackKey).reportVideoMetadata();
                                            }
                                            synchronized (executor) {
                                                executor.notifyAll();
                                            }
                                        } catch (Throwable e) {
                                            synchronized (executor) {
                                                executor.notifyAll();
                                            }
                                        }
                                    }
                                });
                                // wait at most 2 seconds for the metadata read
                                try {
                                    synchronized (executor) {
                                        // The step completes once the wait ends, whether the
                                        // reader notified, failed or ran past the timeout.
                                        executor.wait(2000L);
                                    }
                                    executor.shutdownNow();
                                    onStep(StatusCodes.STATUS_VIDEO_METADATA);
                                } catch (Throwable e) {
                                    // An interrupt or other error while waiting still completes
                                    // the step.
                                    onStep(StatusCodes.STATUS_VIDEO_METADATA);
                                }
                            }
                        },
                        2);
    }

    private void unregister() {
        DownloadDispatcher.getInstance().removeListener(this);
        com.torvolia.core.common.timer.TimerProvider.getTimer().cancel(timeoutTask);
    }

    /**
     * Warms the image cache without affecting the load result: nothing here calls onStep or
     * reportFailure.
     */
    private void preloadImages() {
        if (offer != null && offer.setting != null) {
            Context context = SdkContext.getInstance().getContext();
            // maxW is half the screen's shorter side and is used for both bounds of the images
            // below. A 1080x2340 screen gives 540; if the display metrics can't be read it falls
            // back to 0.
            int maxW = 0;
            try {
                maxW =
                        Math.min(
                                context.getResources().getDisplayMetrics().widthPixels,
                                context.getResources().getDisplayMetrics().heightPixels)
                                / 2;
            } catch (Throwable e) {
                maxW = 0;
            }

            // Background images apply only to format 1 without video when the background mode is
            // not 1. List types 2, 3 and 5 pick a configured list; any other type leaves it null
            // and skips the loop.
            if (String.valueOf(offer.adFormat).equals("1")
                    && !material.hasVideo()
                    && offer.setting.getBackgroundMode() != 1) {
                List<String> backgroundUrlList = null;
                com.torvolia.core.config.SdkConfig config =
                        com.torvolia.core.config.ConfigManager.getInstance(context)
                                .getConfig(SdkContext.getInstance().getAppId());
                switch (offer.setting.getBackgroundListType()) {
                    case 2:
                        backgroundUrlList = config.getDefaultImageUrls();
                        break;
                    case 3:
                        backgroundUrlList = config.getAlternateImageUrls();
                        break;
                    case 5:
                        backgroundUrlList = config.getFallbackImageUrls();
                        break;
                }

                if (backgroundUrlList != null && backgroundUrlList.size() > 0) {
                    for (String url : backgroundUrlList) {
                        if (!TextUtils.isEmpty(url)) {
                            if (!PreloadUtils.isResourceCached(url, 3)) {
                                com.torvolia.core.common.res.ImageLoader.getInstance(context)
                                        .load(
                                                new com.torvolia.core.common.res.ResourceEntry(3, url),
                                                maxW,
                                                maxW,
                                                null);
                            }
                        }
                    }
                }
            }

            // The configured preload image is loaded whenever the flag is 1, with no cache check
            // first.
            if (offer.setting.getPreloadImageFlag() == 1 && !TextUtils.isEmpty(offer.setting.getPreloadImageUrl())) {
                com.torvolia.core.common.res.ImageLoader.getInstance(context)
                        .load(
                                new com.torvolia.core.common.res.ResourceEntry(3, offer.setting.getPreloadImageUrl()),
                                maxW,
                                maxW,
                                null);
            }

            // Extra resource type 4 is fetched by ExtraResourceDownloadTask only when it is
            // missing from the cache.
            if (offer.setting.getExtraResourceType() == 4 && !TextUtils.isEmpty(offer.setting.getExtraResourceUrl())) {
                if (!com.torvolia.core.common.res.ResourceCache.getInstance(context)
                        .exists(3, UrlKeys.toKey(offer.setting.getExtraResourceUrl()))) {
                    new ExtraResourceDownloadTask(offer.setting.getExtraResourceUrl()).start();
                }
            }
        }

        // Each uncached creative image is loaded through the overload without size bounds, with a
        // listener that ignores both outcomes.
        List<String> creativeImgList = material.getImageUrls(placement);
        if (!creativeImgList.isEmpty()) {
            for (String imgUrl : creativeImgList) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    PreloadUtils.isResourceCached(imgUrl, 3);

                    if (!PreloadUtils.isResourceCached(imgUrl, 3)) {
                        com.torvolia.core.common.res.ImageLoader.getInstance(SdkContext.getInstance().getContext())
                                .load(
                                        new com.torvolia.core.common.res.ResourceEntry(3, imgUrl),
                                        new com.torvolia.core.common.res.ImageLoader.LoadListener() {
                                            @Override
                                            public final void onSuccess(
                                                    String url, Bitmap bitmap) {
                                            }

                                            @Override
                                            public final void onFail(String url, String msg) {
                                            }
                                        });
                    }
                }
            }
        }
    }

    /**
     * Decides whether the video-metadata step is added. The result does not depend on the cache
     * check below; loadVideoMetadata checks the cache again and completes at once when the video
     * is not cached.
     */
    private boolean isVideoPreloadable() {
        if (!material.hasVideo()) {
            return false;
        }
        if (!String.valueOf(offer.adFormat).equals("0")) {
            return false;
        }
        if (material instanceof ExtendedMaterial
                && !TextUtils.isEmpty(((ExtendedMaterial) material).getExtraData())) {
            return false;
        }
        if (offer.skipMediaInfo) {
            return false;
        }
        PreloadUtils.isVideoCached(material, placement);
        return true;
    }

    /**
     * Produces the ready step. A null URL list fails with 30003 and names the missing resource. An
     * empty list, or one where everything is already cached, completes the step at once. Otherwise
     * the step waits until onProgress or onFailed empties pendingUrls.
     */
    private void downloadResources() {
        List<String> urlList = material.getResourceUrls(placement);
        if (urlList == null) {
            reportFailure(
                    com.torvolia.basead.error.AdErrorFactory.create(
                            "30003",
                            "Incomplete resource allocation! MissResource: "
                                    + material.getMissingResource()));
            return;
        }

        int size = urlList.size();
        if (size == 0) {
            downloadRemainingFiles();
            onStep(StatusCodes.STATUS_READY);
            return;
        }

        // pendingUrls gets one entry for each distinct, non-empty URL not yet cached. A video's
        // cache state is judged for the whole material, not for each URL.
        pendingUrls = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            String url = urlList.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            if (material.isVideoUrl(url)) {
                if (PreloadUtils.isVideoCached(material, placement)) {
                    continue;
                }
                if (!pendingUrls.contains(url)) {
                    placement.getVideoPreloadPercent();
                    pendingUrls.add(url);
                }
            } else {
                if (PreloadUtils.isFileCached(url)) {
                    continue;
                } else {
                    if (!pendingUrls.contains(url)) {
                        pendingUrls.add(url);
                    }
                }
            }
        }

        // When the end card is tied to the video and the video is already cached, the end card is
        // not awaited either.
        if (MaterialRules.isEndCardLinkedToVideo(material, offer)) {
            if (material.hasVideo()
                    && PreloadUtils.isVideoCached(material, placement)
                    && !TextUtils.isEmpty(material.getEndCardUrl())) {
                pendingUrls.remove(material.getEndCardUrl());
            }
        }

        int pendingSize = pendingUrls.size();
        if (pendingSize == 0) {
            downloadRemainingFiles();
            onStep(StatusCodes.STATUS_READY);
            return;
        }

        // Holding this object's lock while registering and starting downloads makes onProgress and
        // onFailed from other threads wait until every download has started. The loop walks a
        // copy, so removals from pendingUrls during the loop don't change what it iterates.
        synchronized (this) {
            DownloadDispatcher.getInstance().addListener(this);
            List<String> snapshot = new ArrayList<String>(pendingUrls);
            for (int i = 0; i < pendingSize; i++) {
                String url = snapshot.get(i);
                boolean isVideo = material.isVideoUrl(url);
                int preloadPercent = placement.getVideoPreloadPercent();
                // A cached video is reported at exactly the preload percent, which meets
                // onProgress's threshold: with a percent of 30 it reports 30.
                if (isVideo) {
                    if (PreloadUtils.isVideoCached(material, placement)) {
                        DownloadDispatcher.getInstance().notifyProgress(url, preloadPercent);
                    } else {
                        new VideoDownloadTask(unitId, material, placement, offer).start();
                    }
                } else {
                    // A URL that is already downloading starts no second task and keeps its
                    // pending entry.
                    if (PreloadUtils.isDownloading(url)) {
                        continue;
                    }
                    // A file cached since the first pass reports 100 straight away; otherwise its
                    // progress is reset to 0 and a FileDownloadTask starts.
                    if (PreloadUtils.isFileCached(url)) {
                        PreloadUtils.setProgress(url, 100);
                        DownloadDispatcher.getInstance().notifyProgress(url, 100);
                    } else {
                        PreloadUtils.setProgress(url, 0);
                        new FileDownloadTask(
                                unitId, cacheEnabled, material, url).start();
                    }
                }
            }
        }

        // Additional files are never added to pendingUrls, so their progress does not count toward
        // the ready step.
        downloadRemainingFiles();
    }

    /**
     * Starts a FileDownloadTask for each additional file not yet cached. This method completes no
     * step and reports no failure of its own.
     */
    private void downloadRemainingFiles() {
        List<String> remainingFiles = material.getAdditionalFileUrls(placement);
        remainingFiles.size();
        if (remainingFiles.size() <= 0) {
            return;
        }
        for (int i = 0; i < remainingFiles.size(); i++) {
            String url = remainingFiles.get(i);
            if (PreloadUtils.isFileCached(url)) {
                continue;
            }
            new FileDownloadTask(unitId, cacheEnabled, material, url).start();
        }
    }

    /**
     * Records progress for every URL, but only URLs in pendingUrls count. A video URL counts once
     * its progress reaches the placement's preload percent: with 30, a progress of 25 is ignored
     * and 30 is accepted. The ready step completes when pendingUrls empties.
     */
    @Override
    public final void onProgress(String url, int progress) {
        this.pendingUrls.size();
        synchronized (this) {
            PreloadUtils.setProgress(url, progress);
            if (this.pendingUrls == null) {
                return;
            }
            if (!this.pendingUrls.contains(url)) {
                return;
            }
            if (material.isVideoUrl(url) && placement.getVideoPreloadPercent() > progress) {
                return;
            }

            // Once removed, later progress for the same URL has no effect.
            this.pendingUrls.remove(url);

            if (material.isVideoUrl(url)) {
                VideoCacheMarker.mark(material, placement);
            }

            if (!this.pendingUrls.isEmpty()) {
                // With the end card tied to the video, a finished video also releases the end
                // card, resolved through resolveEndCardUrl under policy 2. For example, pending
                // [video, end card, icon] becomes [icon] after the video, and the icon's progress
                // later completes the step.
                if (MaterialRules.isEndCardLinkedToVideo(material, offer)) {
                    String endcardUrl = material.getEndCardUrl();
                    if (TextUtils.equals(String.valueOf(offer.setting.getResourceFailPolicy()), "2")) {
                        endcardUrl = material.resolveEndCardUrl(placement);
                    }
                    if (material.isVideoUrl(url)
                            && !TextUtils.isEmpty(endcardUrl)) {
                        this.pendingUrls.remove(endcardUrl);
                        if (this.pendingUrls.isEmpty()) {
                            onStep(StatusCodes.STATUS_READY);
                        }
                    }
                }
            } else {
                onStep(StatusCodes.STATUS_READY);
                return;
            }
        }
    }

    /**
     * A progress of -1 marks the URL as failed. Policy 0 ignores the failure and completes the
     * step. Policies 1 and 3 fail the load. Any other value leaves the step to the load timeout.
     * As in onProgress, a URL that is not awaited is ignored.
     */
    @Override
    public final void onFailed(String url, com.torvolia.basead.error.AdError error) {
        this.pendingUrls.size();
        error.getDesc();
        synchronized (this) {
            PreloadUtils.setProgress(url, -1);
            // The URL is removed before the policy runs, so the checks below see only what is
            // still awaited.
            if (this.pendingUrls == null || !this.pendingUrls.remove(url)) {
                return;
            }

            // A failed video tied to the end card is tracked through AdTrackHelper with the error
            // description before the policy applies.
            if (material.isVideoUrl(url)
                    && MaterialRules.isEndCardLinkedToVideo(material, offer)) {
                com.torvolia.core.common.track.AdTrackHelper.trackResourceFailure(
                        offer,
                        material,
                        1,
                        error.getDesc());
            }

            switch (String.valueOf(offer.setting.getResourceFailPolicy())) {
                case "0":
                    onStep(StatusCodes.STATUS_READY);
                    break;
                case "1":
                case "3":
                    reportFailure(error);
                    break;
                // Policies 2 and 4 tolerate a failure only of the video or the end card, and
                // policy 2 resolves the end card through resolveEndCardUrl. Any other failed URL
                // fails the load, as does an empty end card URL.
                case "2":
                case "4":
                    String endcardUrl = material.getEndCardUrl();
                    if (TextUtils.equals(String.valueOf(offer.setting.getResourceFailPolicy()), "2")) {
                        endcardUrl = material.resolveEndCardUrl(placement);
                    }
                    if (material.isVideoUrl(url)
                            || (!TextUtils.isEmpty(endcardUrl)
                            && TextUtils.equals(endcardUrl, url))) {
                        if (TextUtils.isEmpty(endcardUrl)) {
                            reportFailure(error);
                            return;
                        }
                        // A failed video with nothing else pending completes the ready step. If
                        // the video or the end card is still pending, the outcome waits for it:
                        // pending [video, end card] becomes [end card] after the video fails, and
                        // the end card's progress later completes the step. Otherwise the load
                        // fails.
                        if (material.isVideoUrl(url)
                                && this.pendingUrls.size() == 0) {
                            onStep(StatusCodes.STATUS_READY);
                            return;
                        }
                        if (this.pendingUrls != null
                                && (this.pendingUrls.contains(material.getVideoUrl())
                                || this.pendingUrls.contains(
                                material.getEndCardUrl()))) {
                            return;
                        }
                        reportFailure(error);
                    } else {
                        reportFailure(error);
                    }
                    break;
            }
        }
    }

    /**
     * Reads only the image header: inJustDecodeBounds makes BitmapFactory fill outWidth and
     * outHeight without decoding pixels. The connection waits at most 2 s to connect and 5 s to
     * read.
     */
    private void loadImageSize(String imgUrl) {
        int width = 0;
        int height = 0;
        InputStream is = null;
        try {
            URL url = new URL(imgUrl);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(2000);
            con.setReadTimeout(5000);
            is = con.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            width = options.outWidth;
            height = options.outHeight;
        } catch (Throwable e) {
            e.getMessage();
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any error leaves 0x0, and the -1 BitmapFactory reports for an undecodable stream is
        // clamped to 0, so the material gets non-negative sizes.
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }

        material.setImageWidth(width);
        material.setImageHeight(height);
    }

    /**
     * Called by the timeout, start, downloadResources, onFailed and MraidLoadTask. It sets failed
     * for start's MRAID check, then hands the error to the aggregator, whose outcome reaches
     * PreloadResultHandler.
     */
    void reportFailure(com.torvolia.basead.error.AdError error) {
        error.getDesc();
        failed = true;

        com.torvolia.basead.click.callback.StepAggregator<Void, com.torvolia.basead.error.AdError> cb = loadCallback;
        if (cb != null) {
            cb.fail(error);
        }
    }

    /**
     * The first STATUS_READY launches the image-size and video-metadata steps that start counted.
     * They launch before the ready status is passed on, so when they finish synchronously their
     * own completions reach the aggregator first. Every call, including a repeated ready one, is
     * forwarded.
     */
    void onStep(int status) {
        if (status == StatusCodes.STATUS_READY && !readyNotified) {
            readyNotified = true;
            if (needsSizeCheck) {
                scheduleImageSize();
            }
            if (needsVideoMetadata) {
                loadVideoMetadata();
            }
        }
        com.torvolia.basead.click.callback.StepAggregator<Void, com.torvolia.basead.error.AdError> cb = loadCallback;
        if (cb != null) {
            cb.completeStep(status);
        }
    }

    private void startTemplatePreload(boolean prepare) {
        String templateHtml = MraidPreloader.getContent(offer, material);
        if (TextUtils.isEmpty(templateHtml)) {
            reportFailure(
                    com.torvolia.basead.error.AdErrorFactory.create(
                            "Incomplete resource allocation!",
                            "Mraid Html or url is empty."));
            return;
        }

        if (!prepare) {
            onStep(StatusCodes.STATUS_MRAID);
            return;
        }

        String resourceDir = PreloadUtils.getMraidDir(offer, material);
        SdkContext.getInstance()
                .post(
                        new MraidLoadTask(this, resourceDir, templateHtml));
    }

    /**
     * Receives the final result from PreloadResultHandler. It may be null, in which case the
     * result is not delivered anywhere.
     */
    public interface LoadListener {

        void onSuccess();

        void onFail(com.torvolia.basead.error.AdError error);
    }
}
