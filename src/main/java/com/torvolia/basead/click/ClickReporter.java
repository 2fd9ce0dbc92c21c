/*
 * Builds a tracking request for an offer's action, posts it to the ad's request address and
 * ignores the result.
 */
package com.torvolia.basead.click;

import com.torvolia.basead.entity.AdActionParams;
import com.torvolia.basead.request.TrackingRequest;
import com.torvolia.core.common.model.NetworkOffer;

/**
 * Reports the ad actions of network offers to the ad server.
 */
public final class ClickReporter {

	private ClickReporter() {
	}

	public static void report(int type, NetworkOffer offer, AdActionParams params) {
		TrackingRequest request = new TrackingRequest(type, offer, params.requestInfo);
		request.setExtraInfo(params.extraInfo);
		// Sends on the calling thread with request code 0 and no listener, so the outcome is never
		// seen.
		request.send(0, null);
	}
}
