/*
 * Decodes an image file at its stored size through BitmapFactory, with no scaling or sampling
 * options passed.
 */
package com.torvolia.expressad.foundation.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The image file at its own size, or null when it cannot be decoded.
     */
    static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
