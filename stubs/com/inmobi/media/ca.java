package com.inmobi.media;

/**
 * Stand-in for an outside ad SDK's shrunk class, held by the billing response handler; nothing of it is called.
 */
public final class ca {
}
