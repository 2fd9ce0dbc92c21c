/*
 * The interstitial kind of BaseFormat, which adds no members.
 */
package com.torvolia.basead.webtemplet.adformat.intestitial;

import com.torvolia.basead.webtemplet.adformat.BaseFormat;

public class InterstitialFormat extends BaseFormat {
}
