/*
 * A plain WebView subclass that gives web templates a type of their own.
 */
package com.torvolia.basead.webtemplet;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView a web template is loaded in.
 */
public class WTWebView extends WebView {

    public WTWebView(Context context) {
        super(context);
    }
}
