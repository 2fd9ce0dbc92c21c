package com.torvolia.core.common.track;

/**
 * Tracks one click. It is passed on to the offer click handler.
 */
public class ClickTracker {
}
