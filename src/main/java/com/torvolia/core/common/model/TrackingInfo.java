package com.torvolia.core.common.model;

/**
 * The tracking setup of an offer click. It is passed on to the offer click handler.
 */
public class TrackingInfo {
}
