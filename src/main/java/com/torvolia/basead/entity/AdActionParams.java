/*
 * Carries the report address and extra text for an ad action report.
 */
package com.torvolia.basead.entity;

public class AdActionParams {
    /**
     * The address the ad server gave with the ad for the reports of its actions.
     */
    public String requestInfo;
    public String extraInfo;
}
