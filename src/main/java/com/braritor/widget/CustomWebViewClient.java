package com.braritor.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of the app's web screens inside the WebView.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
