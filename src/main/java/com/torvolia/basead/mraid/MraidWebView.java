/*
 * A plain WebView subclass that gives MRAID pages a type of their own.
 */
package com.torvolia.basead.mraid;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView an MRAID page is loaded in.
 */
public class MraidWebView extends WebView {

    public MraidWebView(Context context) {
        super(context);
    }
}
