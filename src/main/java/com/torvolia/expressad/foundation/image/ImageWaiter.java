/*
 * Holds the listener of one caller waiting on an image; the listener is fixed at construction and
 * cannot change.
 */
package com.torvolia.expressad.foundation.image;

import com.torvolia.core.common.res.ImageLoader;

/**
 * One caller waiting on an image.
 */
public final class ImageWaiter {

    public final ImageLoader.LoadListener listener;

    public ImageWaiter(ImageLoader.LoadListener listener) {
        this.listener = listener;
    }
}
