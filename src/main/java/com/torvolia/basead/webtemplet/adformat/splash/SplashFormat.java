/*
 * The splash kind of BaseFormat, which adds no members.
 */
package com.torvolia.basead.webtemplet.adformat.splash;

import com.torvolia.basead.webtemplet.adformat.BaseFormat;

public class SplashFormat extends BaseFormat {
}
