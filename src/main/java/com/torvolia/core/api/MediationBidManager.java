package com.torvolia.core.api;

/**
 * A network's bid manager, which an adapter hands to the mediation core through getBidManager.
 */
public abstract class MediationBidManager {
}
