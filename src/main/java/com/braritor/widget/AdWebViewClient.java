/*
 * Lets UrlRouter.adController decide each page load; when it returns true the WebView does not
 * load the URL itself.
 */
package com.braritor.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braritor.util.UrlRouter;

public class AdWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return UrlRouter.adController(view.getContext(), url);
    }

}
