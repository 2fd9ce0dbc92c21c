/*
 * A process-wide, synchronized set of video URLs: mark adds a material's URL and isMarked asks for
 * it.
 */
package com.torvolia.basead.preload;

import com.torvolia.core.common.model.AdMaterial;
import com.torvolia.core.common.model.PlacementSetting;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the videos whose download reached their placement's preload percent.
 */
final class VideoCacheMarker {

    private static final Set<String> MARKED = Collections.synchronizedSet(new HashSet<String>());

    private VideoCacheMarker() {
    }

    static void mark(AdMaterial material, PlacementSetting placement) {
        // The placement is not read, so the same video URL from two materials marks both.
        MARKED.add(material.getVideoUrl());
    }

    static boolean isMarked(AdMaterial material) {
        return MARKED.contains(material.getVideoUrl());
    }
}
