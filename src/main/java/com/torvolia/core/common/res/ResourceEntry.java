/*
 * An immutable pair of URL and cache type. ImageLoader uses the type both for the download and for
 * finding the file on disk.
 */
package com.torvolia.core.common.res;

/**
 * A resource to load: its URL and the ResourceCache type it is kept under.
 */
public final class ResourceEntry {

    public final int type;
    public final String url;

    public ResourceEntry(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
