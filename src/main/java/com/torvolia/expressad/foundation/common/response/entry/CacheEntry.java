/*
 * A class with no members, so an instance carries no data.
 */
package com.torvolia.expressad.foundation.common.response.entry;

public class CacheEntry {
}
