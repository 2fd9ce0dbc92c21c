/*
 * A public-field holder tying an offer to its placement settings, ad format and two load switches.
 */
package com.torvolia.core.common.model;

public class OfferInfo {

    public PlacementSetting setting;
    public int adFormat;
    public boolean checkImageSize;
    public boolean skipMediaInfo;
}
