/*
 * Starts the download of the material's video URL under ResourceCache type 4; the unit id,
 * placement and offer are not read.
 */
package com.torvolia.basead.preload;

import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.OfferInfo;
import com.torvolia.core.common.model.PlacementSetting;

/**
 * Downloads a material's video into the cache's videos, reporting to DownloadDispatcher.
 */
final class VideoDownloadTask extends FileDownloadTask {

    VideoDownloadTask(String unitId, AdMaterial material, PlacementSetting placement, OfferInfo offer) {
        super(4, material.getVideoUrl());
    }
}
