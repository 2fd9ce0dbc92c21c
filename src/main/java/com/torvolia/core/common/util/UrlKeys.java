/*
 * Turns a URL into a 32-character lowercase hex key by hashing its UTF-8 bytes with MD5, so URLs
 * of any length give names of one fixed length.
 */
package com.torvolia.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlKeys {

    private UrlKeys() {
    }

    /**
     * The URL's MD5 in hex: the name its file has in the resource cache.
     */
    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative Byte as unsigned, so -1 gives "ff"; each of the 16
                // digest bytes always gives two digits.
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
