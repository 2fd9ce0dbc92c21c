/*
 * Adds no state or behaviour to BaseOffer. OwnOffer builds on it.
 */
package com.torvolia.core.common.model;

public class NetworkOffer extends BaseOffer {
}
