/*
 * Watches a WebView's page loads for the configured UnionPay success URL prefix and hands matching
 * URLs to BankPayH5Activity instead of loading them.
 */
package com.braritor.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braritor.AppConfig;
import com.braritor.activity.BankPayH5Activity;

/**
 * 银联支付WebViewClient
 */
public class BankPayWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String urls = AppConfig.getUnionPaySuccessUrl(view.getContext());
        if (url.startsWith(urls)) {
            BankPayH5Activity.urlController(view.getContext(), url);
            return true;
        }

        // Any other URL returns false, so the WebView loads it as usual.
        return false;
    }
}
